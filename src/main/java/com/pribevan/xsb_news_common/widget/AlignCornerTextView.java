package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * TextView that can put an icon at the start corner of its text.
 */
public class AlignCornerTextView extends TextView {

    public AlignCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param iconRes icon before the first line, 0 for none
     */
    public void setText(String text, int iconRes) {
        // Zero means no icon, so the text is set as it is.
        if (iconRes == 0) {
            setText(text);
            return;
        }
        Drawable icon = ContextCompat.getDrawable(getContext(), iconRes);
        int size = (int) getTextSize();
        // The icon is a square as tall as the text size.
        icon.setBounds(0, 0, size, size);
        // Two spaces lead the text. The first holds the icon and the second keeps it off the text.
        // Null text shows only the icon.
        SpannableStringBuilder sb = new SpannableStringBuilder("  ").append(text == null ? "" : text);
        sb.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(sb);
    }
}
