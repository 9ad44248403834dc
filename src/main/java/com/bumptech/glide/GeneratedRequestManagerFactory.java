/*
 * Hands Glide's RequestManagerRetriever a factory whose build returns a GlideRequests for each
 * request manager Glide asks for.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import in.garlarel.vgn.app.GlideRequests;

/**
 * Hand-written in place of Glide's generated factory: makes every RequestManager a GlideRequests.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @NonNull
    @Override
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // The arguments are passed through unchanged; GlideApp.with casts Glide.with's result to
        // GlideRequests and relies on this type.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
