package com.tormenix.xsb_richEditText.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The bottom comment bar of a forum video. */
public class MyLinearLayout extends LinearLayout {
    /**
     * Only the inflation constructor; no behaviour is added to LinearLayout.
     */
    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
