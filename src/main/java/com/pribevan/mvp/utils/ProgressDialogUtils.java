package com.pribevan.mvp.utils;

import android.app.Activity;

import com.pribevan.mvp.widget.CustomProgressDialog;

public class ProgressDialogUtils {

    /** Shows the progress dialog with the message, reusing the given one when there is one. */
    public static CustomProgressDialog showProgressDialog(Activity activity, CustomProgressDialog dialog, String msg, boolean cancelable) {
        // A finishing activity cannot show a dialog; the given one, possibly null, is returned
        // unchanged.
        if (activity == null || activity.isFinishing()) return dialog;
        if (dialog == null) dialog = new CustomProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static void disProgressDialog(CustomProgressDialog dialog) {
        // Only a showing dialog is dismissed, so calling this with none or a hidden one does
        // nothing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
