package com.pribevan.utils;

import android.content.Context;

public class DensityUtil {

    /** dp in pixels. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel; for example, 3 dp at density 1.5 is 4.5, which
        // becomes 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
