package com.tormenix.xsb_richEditText.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.tormenix.xsb_richEditTex.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

/** The editor's helpers. */
public class Util {

    /** Lets the window shrink above the keyboard, so the toolbar stays in sight. */
    public static void setAdjustResize(Activity activity) {
        // Set on the window, so it holds for the whole activity until set again.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Upload progress text, "current/total". */
    public static String progressText(int current, int total) {
        // Joined as given, with no range check: 3 and 0 give "3/0".
        return current + "/" + total;
    }

    /** Shows the keyboard for view. */
    public static void showKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /** Hides the keyboard. */
    public static void hideKeyboard(View view, Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Asks to confirm message; listener gets the button tapped (rt_ok or rt_cancel), whose label
     * is ok or cancel when given.
     */
    public static void showConfirmDialog(Activity activity, View.OnClickListener listener, String message, String ok, String cancel) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.are_dialog_confirm);
        ((TextView) dialog.findViewById(R.id.rt_message)).setText(message);
        // Both buttons take one path: the dialog is dismissed before the listener runs.
        for (int id : new int[]{R.id.rt_ok, R.id.rt_cancel}) {
            TextView button = dialog.findViewById(id);
            // A null label keeps the text the layout gives the button.
            String label = id == R.id.rt_ok ? ok : cancel;
            if (label != null) button.setText(label);
            button.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onClick(v);
            });
        }
        dialog.show();
    }

    /** A copy of the content at uri in the cache folder: its path, or null when it can't be read. */
    public static String copyToCache(Context context, Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The extension comes from the uri text alone; with none the temp file has no suffix,
            // and each call gets a new name.
            File file = File.createTempFile("are", extension.isEmpty() ? "" : "." + extension, context.getCacheDir());
            // The sink is closed before the path is returned, so the file is fully written when it
            // is read.
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(Okio.source(in));
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            // Any IO or runtime failure while opening or copying gives null instead of throwing.
            return null;
        }
    }
}
