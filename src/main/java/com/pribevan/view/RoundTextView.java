package com.pribevan.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with a rounded fill.
 */
public class RoundTextView extends TextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows at most maxLength characters, cut with "…".
     */
    public void setText(CharSequence text, int maxLength) {
        // For example, "abcdef" with 4 shows "abcd…". Null stays null, and maxLength must not be
        // negative.
        setText(text != null && text.length() > maxLength ? text.subSequence(0, maxLength) + "…" : text);
    }

    public void setRoundBg(int color) {
        GradientDrawable bg = new GradientDrawable();
        // The radius is 4 dp: 12 px at density 3. Each call replaces the whole background.
        bg.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        bg.setColor(color);
        setBackground(bg);
    }
}
