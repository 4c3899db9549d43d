/*
 * Shows a dialog of colour names and applies the chosen colour to the selection. Existing colour
 * spans are first cut off that range with clear(), so only the new one colours it.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;

/** Colours the selection with a colour picked from a list. */
public class ARE_ToolItem_FontColor extends ARE_ToolItem_Abstract {
    /**
     * Parallel to COLORS: the dialog's index picks the entry at the same position, so the two
     * arrays must keep the same length and order.
     */
    private static final String[] NAMES = {"黑色", "红色", "蓝色", "绿色"};
    private static final int[] COLORS = {0xFF222222, 0xFFE53935, 0xFF1E88E5, 0xFF43A047};

    public ARE_ToolItem_FontColor() {
        super("A");
    }

    @Override
    protected void onClick() {
        // The range is captured before the dialog opens, and an empty selection opens no dialog.
        int start = editText().getSelectionStart(), end = editText().getSelectionEnd();
        if (start >= end) return;
        new AlertDialog.Builder(activity()).setItems(NAMES, (dialog, which) -> {
            Editable text = editText().getEditableText();
            clear(text, start, end, ForegroundColorSpan.class, span -> new ForegroundColorSpan(span.getForegroundColor()));
            text.setSpan(new ForegroundColorSpan(COLORS[which]), start, end, Editable.SPAN_EXCLUSIVE_INCLUSIVE);
        }).show();
    }
}
