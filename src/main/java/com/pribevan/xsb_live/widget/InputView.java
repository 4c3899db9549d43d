package com.pribevan.xsb_live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The live room's message input bar.
 */
public class InputView extends FrameLayout {

    /**
     * Built from layout XML with its attributes.
     */
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
