package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RoundEditTextView extends EditText {

    /**
     * Only the inflation constructor is defined, so it is built from layout XML.
     */
    public RoundEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
