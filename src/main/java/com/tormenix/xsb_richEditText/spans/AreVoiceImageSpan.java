package com.tormenix.xsb_richEditText.spans;

import android.text.Editable;

import com.tormenix.xsb_richEditText.AREditText;

/** A recording in the editor, shown as a bar: l0 its path (or URL), m0 its length in seconds. */
public class AreVoiceImageSpan extends AreImageSpan {
    public final String l0;
    public final Long m0;
    private final AREditText editText;

    public AreVoiceImageSpan(AREditText editText, String path, long seconds) {
        super(box(editText.getContext(), 0xFF4A90E2, 1 / 8f), path);
        this.editText = editText;
        l0 = path;
        m0 = seconds;
    }

    /** Takes the recording out of its editor. */
    public void s() {
        Editable text = editText.getEditableText();
        int start = text.getSpanStart(this);
        if (start >= 0) text.delete(start, text.getSpanEnd(this));
    }
}
