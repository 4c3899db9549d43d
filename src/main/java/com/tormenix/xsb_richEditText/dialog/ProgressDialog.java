/*
 * A progress dialog whose text can be set before it is shown or changed while it is shown. The
 * text is kept in a field, so onCreateView applies whichever value was set last.
 */
package com.tormenix.xsb_richEditText.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.tormenix.xsb_richEditTex.R;

/** A progress dialog that can't be cancelled, showing a text (the upload count). */
public class ProgressDialog extends DialogFragment {
    private String text;

    public ProgressDialog() {
        setCancelable(false);
    }

    /** The text shown when it opens. */
    public void setLoadTextInit(String text) {
        this.text = text;
    }

    public void setLoadText(String text) {
        this.text = text;
        // Before the view exists only the field changes, and onCreateView applies it later. Once
        // the view exists, the TextView is updated at once.
        if (getView() != null) ((TextView) getView().findViewById(R.id.tv_load_text)).setText(text);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.are_dialog_progress, container, false);
        ((TextView) view.findViewById(R.id.tv_load_text)).setText(text);
        return view;
    }
}
