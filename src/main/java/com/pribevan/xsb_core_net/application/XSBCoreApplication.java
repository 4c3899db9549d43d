/*
 * Keeps the single running application object in a static field and sets the network layer's
 * server address at creation. It also mirrors every created and destroyed activity into
 * AppManager's stack, so the current activity can be asked for from anywhere. The signed-in
 * account lives only in memory here: a non-null account means signed in.
 */
package com.pribevan.xsb_core_net.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pribevan.mvp.utils.AppManager;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * Process-wide application: the server address, the signed-in account and the activity stack.
 */
public class XSBCoreApplication extends Application {
    /**
     * Set in onCreate, so it is null until the platform has created the application.
     */
    private static XSBCoreApplication instance;
    private Account account;

    public static XSBCoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs in onCreate, before any activity starts, so tasks made from activities see the
        // server address.
        CreateTaskFactory.init(this);
        // Only creation and destruction change the stack; the other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public boolean isLogin() {
        return account != null;
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Set by sign-in; null signs out.
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    public Activity getCurrentActivity() {
        return AppManager.getAppManager().currentActivity();
    }
}
