/*
 * Finds the whole lines around the selection and replaces any alignment spans there with one span
 * of this item's alignment. ALIGN_NORMAL only removes the spans, because it is the layout's
 * default.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;

/** Aligns the lines of the selection left (the default); its subclasses centre or right. */
public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem_Abstract {
    private final Layout.Alignment alignment;

    public ARE_ToolItem_AlignmentLeft() {
        this("左", Layout.Alignment.ALIGN_NORMAL);
    }

    protected ARE_ToolItem_AlignmentLeft(String label, Layout.Alignment alignment) {
        super(label);
        this.alignment = alignment;
    }

    @Override
    protected void onClick() {
        Editable text = editText().getEditableText();
        int selection = editText().getSelectionStart();
        // Start of the first line is one past the last newline before the cursor, or 0. For
        // example, in "ab\ncd" with the cursor at 4, the newline at 2 gives a start of 3.
        int start = selection <= 0 ? 0 : TextUtils.lastIndexOf(text, '\n', selection - 1) + 1;
        // End of the last line is the next newline at or after the selection end, or the text's
        // end when there is none; max(0, …) guards a selection of -1.
        int end = TextUtils.indexOf(text, '\n', Math.max(0, editText().getSelectionEnd()));
        if (end < 0) end = text.length();
        for (AlignmentSpan span : text.getSpans(start, end, AlignmentSpan.class)) text.removeSpan(span);
        if (alignment != Layout.Alignment.ALIGN_NORMAL) {
            text.setSpan(new AlignmentSpan.Standard(alignment), start, end, Editable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
