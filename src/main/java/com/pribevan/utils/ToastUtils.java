package com.pribevan.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Uses the application context so the toast holds no reference to the activity passed in.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** A long toast. */
    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
