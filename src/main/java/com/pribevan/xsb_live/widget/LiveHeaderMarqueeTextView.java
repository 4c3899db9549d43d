package com.pribevan.xsb_live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** The live header's one-line title: scrolls as a marquee when it does not fit, without focus. */
public class LiveHeaderMarqueeTextView extends TextView {

    public LiveHeaderMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // A marquee scrolls only in a focused view, so reporting focus always keeps it running.
        return true;
    }
}
