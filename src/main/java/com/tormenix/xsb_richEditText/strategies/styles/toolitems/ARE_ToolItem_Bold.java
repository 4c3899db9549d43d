/*
 * Toggles bold with clear(): bold spans are cut off the range and kept outside it, and a new bold
 * span covers the range unless one already covered all of it.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.StyleSpan;

/** Makes the selection bold, or plain when it is all bold. */
public class ARE_ToolItem_Bold extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Bold() {
        super("B");
    }

    @Override
    protected void onClick() {
        Editable text = editText().getEditableText();
        int start = editText().getSelectionStart(), end = editText().getSelectionEnd();
        // An empty or reversed selection does nothing.
        if (start >= end) return;
        boolean bold = clear(text, start, end, StyleSpan.class,
                span -> span.getStyle() == Typeface.BOLD ? new StyleSpan(Typeface.BOLD) : null);
        if (!bold) text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Editable.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}
