/*
 * Builds a horizontal row of one dark-gray text label followed by small square images that Glide
 * loads from URLs.
 */
package com.tormenix.xsb_richEditText.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/** A name followed by small images (a user's medals). */
public class TextWithImageView extends LinearLayout {

    public TextWithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * @param max the most images shown, -1 for all
     */
    public void setData(String text, List<String> imageUrls, int max) {
        // Each call rebuilds the row, so repeated calls replace the label and images instead of
        // adding more.
        removeAllViews();
        TextView name = new TextView(getContext());
        name.setTextColor(0xFF222222);
        name.setText(text);
        addView(name);
        // The images are 16 dp squares, each with a margin of a quarter of that (4 dp) before it.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        // A null list shows only the label. A negative max shows every URL, and a max of 0 shows
        // none. For example, 5 URLs with max 3 show the first 3.
        for (int i = 0; imageUrls != null && i < imageUrls.size() && (max < 0 || i < max); i++) {
            ImageView image = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginStart(size / 4);
            addView(image, params);
            Glide.with(image).load(imageUrls.get(i)).into(image);
        }
    }
}
