package com.pribevan.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Two-button confirm dialog: create(...) makes it, show(callback) shows it and reports the button pressed. */
public class XSBDialog extends AlertDialog {

    public interface OnButtonClick {
        void onClick(XSBDialog dialog, boolean positive);
    }

    private String negative;
    private String positive;

    /**
     * The constructor is private, so dialogs are made only through create.
     */
    private XSBDialog(Context context) {
        super(context);
    }

    public static XSBDialog create(Context context, String title, String message, String negative, String positive) {
        XSBDialog dialog = new XSBDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.negative = negative;
        dialog.positive = positive;
        return dialog;
    }

    /**
     * The buttons are set at show time, so the click callback passed last is the one used.
     */
    public XSBDialog show(OnButtonClick click) {
        // The callback gets this XSBDialog, not the bare DialogInterface.
        setButton(BUTTON_NEGATIVE, negative, (d, which) -> click.onClick(this, false));
        setButton(BUTTON_POSITIVE, positive, (d, which) -> click.onClick(this, true));
        show();
        return this;
    }
}
