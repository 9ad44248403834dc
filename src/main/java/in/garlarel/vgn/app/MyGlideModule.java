/*
 * Extends AppGlideModule without overriding anything, so it adds no options or components.
 */
package in.garlarel.vgn.app;

import com.bumptech.glide.module.AppGlideModule;

public class MyGlideModule extends AppGlideModule {
}
