package com.tormenix.xsb_permissions;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/** Runtime permission checks. */
public class PermissionsUtils {

    /** PackageManager.PERMISSION_GRANTED (0) when the app holds the permission, PERMISSION_DENIED otherwise. */
    public static int checkPermission(Activity activity, String permission) {
        // Compare the result with PERMISSION_GRANTED; a denied permission gives -1, not 1.
        return ContextCompat.checkSelfPermission(activity, permission);
    }
}
