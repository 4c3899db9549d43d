/*
 * A FrameLayout declaring only the two-argument constructor, the one layout inflation calls.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Title bar of a screen.
 */
public class TitleView extends FrameLayout {

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
