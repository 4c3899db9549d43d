/*
 * A plain Dialog whose content is one padded TextView; ProgressDialogUtils creates it and sets its
 * message on each show.
 */
package com.pribevan.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Blocking progress dialog showing a message.
 */
public class CustomProgressDialog extends Dialog {
    private final TextView message;

    public CustomProgressDialog(Context context) {
        super(context);
        message = new TextView(context);
        // 24 dp in pixels, for example 72 px at density 3.0; the value is truncated, not rounded.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        setContentView(message);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}
