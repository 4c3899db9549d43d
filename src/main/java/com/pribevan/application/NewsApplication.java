/*
 * Application subclass that gives typed access to the shared instance and lets callers jump to a
 * route resource through JumpUtils.
 */
package com.pribevan.application;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/**
 * The app's Application (manifest).
 */
public class NewsApplication extends XSBCoreApplication {

    public static NewsApplication getInstance() {
        // The cast holds only while the manifest names this class as the application.
        return (NewsApplication) XSBCoreApplication.getInstance();
    }

    public void mxRouter(Context context, @StringRes int route, Bundle bundle) {
        JumpUtils.activityJump(context, route, bundle);
    }
}
