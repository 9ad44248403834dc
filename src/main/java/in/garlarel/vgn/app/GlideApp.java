package in.garlarel.vgn.app;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point for loading images. Hand-written in place of Glide's generated one: the cast holds
 * because com.bumptech.glide.GeneratedRequestManagerFactory makes Glide build GlideRequests.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
