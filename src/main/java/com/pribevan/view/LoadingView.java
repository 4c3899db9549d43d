package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator.
 */
public class LoadingView extends View {

    /**
     * Only the inflation constructor is defined, so it is built from layout XML.
     */
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
