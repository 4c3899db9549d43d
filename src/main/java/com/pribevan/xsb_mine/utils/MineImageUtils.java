/*
 * Loads a URL into an ImageView with Glide, tied to the given context's lifecycle.
 */
package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.widget.ImageView;

import com.zjrb.core.common.glide.GlideApp;

public class MineImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }
}
