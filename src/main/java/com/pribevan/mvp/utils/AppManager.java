package com.pribevan.mvp.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the app's live activities, kept by XSBCoreApplication's lifecycle callbacks.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    /**
     * Stack's methods are synchronized, so adds and removes from different threads do not
     * interleave.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The most recently created activity still alive, or null.
     */
    public Activity currentActivity() {
        // Emptiness is checked first because lastElement throws NoSuchElementException on an empty
        // stack.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
