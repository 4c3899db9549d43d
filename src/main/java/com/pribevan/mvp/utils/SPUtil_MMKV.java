package com.pribevan.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * The app's key-value settings. MMKV cannot load its native library here, so they are kept in
 * SharedPreferences under the same name.
 */
public class SPUtil_MMKV {
    private final SharedPreferences preferences;

    private SPUtil_MMKV(Context context) {
        preferences = context.getSharedPreferences("SPUtil_MMKV", Context.MODE_PRIVATE);
    }

    /**
     * This makes a new wrapper on each call, but the Context caches SharedPreferences by name, so
     * all calls share one store.
     */
    public static SPUtil_MMKV get() {
        return new SPUtil_MMKV(XSBCoreApplication.getInstance());
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
