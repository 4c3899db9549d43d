package com.pribevan.utils;

import android.content.Context;

public class DensityUtil {

    /** The screen width in pixels. */
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
