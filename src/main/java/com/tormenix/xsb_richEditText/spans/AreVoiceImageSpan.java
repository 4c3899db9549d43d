package com.tormenix.xsb_richEditText.spans;

import android.text.Editable;

import com.tormenix.xsb_richEditText.AREditText;

/** A recording in the editor, shown as a bar: its path (or URL) and its length in seconds. */
public class AreVoiceImageSpan extends AreImageSpan {
    public final String path;
    public final Long duration;
    private final AREditText editText;

    public AreVoiceImageSpan(AREditText editText, String path, long seconds) {
        // A blue bar an eighth as high as it is wide: 720 by 90 on a 1080 px screen.
        super(box(editText.getContext(), 0xFF4A90E2, 1 / 8f), path);
        this.editText = editText;
        this.path = path;
        duration = seconds;
    }

    /** Takes the recording out of its editor. */
    public void remove() {
        Editable text = editText.getEditableText();
        int start = text.getSpanStart(this);
        // The start is -1 once the span is gone, so a second remove does nothing.
        if (start >= 0) text.delete(start, text.getSpanEnd(this));
    }
}
