/*
 * Hands out Glide request managers for a context or a view by passing straight to Glide.with.
 */
package com.zjrb.core.common.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's Glide entry.
 */
public final class GlideApp {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
