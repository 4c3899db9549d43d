/*
 * Writes debug messages to logcat, all under the tag XSB.
 */
package com.pribevan.utils;

import android.util.Log;

public class LogUtils {

    public static void debug(String msg) {
        Log.d("XSB", msg);
    }
}
