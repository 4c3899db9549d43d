/*
 * Opens screens by route or link. Each overload resolves its route (a string, or a string resource
 * read through the context, activity or fragment) and its extras. intent() then builds one
 * ACTION_VIEW intent, and start() launches it: startActivityForResult for a fragment or activity,
 * startActivity for any other context. A null context, a detached fragment or an empty route does
 * nothing, and a target with no screen is logged instead of thrown.
 */
package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.StringRes;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.Pair;

/**
 * Router: a route (e.g. "/NewsPicBrowseActivity" or an R.string route) opens as an implicit
 * ACTION_VIEW of xsbnews://app/route with the extras; a link with its own scheme (http, https)
 * opens as ACTION_VIEW of that link.
 */
public class JumpUtils {
    public static final String SCHEME = "xsbnews";
    public static final String HOST = "app";

    public static void activityJump(Context context, String urlOrRoute) {
        activityJump(context, urlOrRoute, null);
    }

    public static void activityJump(Fragment fragment, String urlOrRoute) {
        if (fragment == null || fragment.getContext() == null) return;
        // With -1 as the request code, startActivityForResult acts as a plain start and returns no
        // result.
        start(fragment, intent(fragment.getContext(), urlOrRoute, null), -1);
    }

    public static void activityJump(Context context, String urlOrRoute, Bundle bundle) {
        if (context == null) return;
        start(context, intent(context, urlOrRoute, bundle), -1);
    }

    public static void activityJump(Context context, @StringRes int route, Bundle bundle) {
        if (context == null) return;
        activityJump(context, context.getString(route), bundle);
    }

    public static void activityJump(Fragment fragment, @StringRes int route, Bundle bundle) {
        activityJump(fragment, route, bundle, -1);
    }

    public static void activityJump(Activity activity, @StringRes int route) {
        activityJump(activity, route, null);
    }

    public static void activityJump(Activity activity, @StringRes int route, int requestCode) {
        activityJump(activity, route, null, requestCode);
    }

    public static void activityJump(Fragment fragment, @StringRes int route, int requestCode) {
        activityJump(fragment, route, null, requestCode);
    }

    public static void activityJump(Activity activity, @StringRes int route, Bundle bundle, int requestCode) {
        if (activity == null) return;
        start(activity, intent(activity, activity.getString(route), bundle), requestCode);
    }

    private static void activityJump(Fragment fragment, @StringRes int route, Bundle bundle, int requestCode) {
        if (fragment == null || fragment.getContext() == null) return;
        // fragment.getString reads the resource through the attached context, which the line above
        // checks.
        start(fragment, intent(fragment.getContext(), fragment.getString(route), bundle), requestCode);
    }

    @SafeVarargs
    public static void jump(Fragment fragment, @StringRes int route, Pair<String, ?>... extras) {
        // bundleOf turns each pair into an extra under its key; a value of an unsupported type
        // throws.
        activityJump(fragment, route, BundleKt.bundleOf(extras));
    }

    @SafeVarargs
    public static void jump(Context context, @StringRes int route, Pair<String, ?>... extras) {
        activityJump(context, route, BundleKt.bundleOf(extras));
    }

    public static String getString(String key, Intent intent) {
        return intent == null ? null : intent.getStringExtra(key);
    }

    /**
     * -1 when the extra is absent.
     */
    public static int getInt(String key, Intent intent) {
        // A stored -1 cannot be told apart from a missing extra.
        return intent == null ? -1 : intent.getIntExtra(key, -1);
    }

    private static Intent intent(Context context, String urlOrRoute, Bundle bundle) {
        // An empty or null route gives a null intent, which start() ignores.
        if (TextUtils.isEmpty(urlOrRoute)) return null;
        Uri uri = Uri.parse(urlOrRoute);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (uri.getScheme() == null) {
            uri = Uri.parse(SCHEME + "://" + HOST + (urlOrRoute.startsWith("/") ? "" : "/") + urlOrRoute);
            // Pinning the package keeps bare routes to this app's own activities; links with a
            // scheme may open in any app.
            intent.setPackage(context.getPackageName());
        }
        intent.setData(uri);
        if (bundle != null) intent.putExtras(bundle);
        // A non-activity context has no task to start into, so it needs the new-task flag.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The Fragment check comes first because a Fragment is not a Context; every other caller is
     * cast to Context.
     */
    private static void start(Object from, Intent intent, int requestCode) {
        if (intent == null) return;
        try {
            if (from instanceof Fragment) {
                ((Fragment) from).startActivityForResult(intent, requestCode);
            } else if (from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                ((Context) from).startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Caught so that a route or link with no handler does not crash the caller.
            Log.w("JumpUtils", "no screen for " + intent.getData());
        }
    }
}
