package in.garlarel.vgn.app;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests stores. Hand-written in place of Glide's generated one, which
 * only adds typed copies of the RequestOptions methods that this app does not call.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
