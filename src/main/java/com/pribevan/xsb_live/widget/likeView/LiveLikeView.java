package com.pribevan.xsb_live.widget.likeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The live room's like animation area.
 */
public class LiveLikeView extends View {

    /**
     * Built from layout XML with its attributes.
     */
    public LiveLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
