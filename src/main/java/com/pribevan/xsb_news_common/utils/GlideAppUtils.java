/*
 * Loads an image URL into an ImageView cropped to a circle, calling Glide directly.
 */
package com.pribevan.xsb_news_common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideAppUtils {

    /**
     * Loads url as a circular picture (avatars).
     */
    public static void disCirclePlay(String url, ImageView imageView) {
        // Glide.with(imageView) ties the load to the lifecycle of the view's host.
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
