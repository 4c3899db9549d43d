package com.tormenix.xsb_richEditText.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The text block (title, author) over a forum video. */
public class ForumVideoDetailMessageView extends LinearLayout {
    /**
     * Only the two-argument constructor, the one layout inflation uses, is given.
     */
    public ForumVideoDetailMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
