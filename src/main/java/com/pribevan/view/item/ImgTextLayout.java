package com.pribevan.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pribevan.xsb_news.R;

/**
 * Icon + text control (like): chosen state selects the icon and colours the text.
 */
public class ImgTextLayout extends LinearLayout {
    public TextView rtv_text;
    private boolean choose;

    public ImgTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.view_img_text_icon);
        addView(icon);
        rtv_text = new TextView(context);
        // The id lets callers find the text with findViewById(R.id.rtv_text).
        rtv_text.setId(R.id.rtv_text);
        addView(rtv_text);
        // Called in the constructor so the text colour is set before any setChoose call.
        setChoose(false);
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
        // A ViewGroup passes selected on to its children, so the icon's drawable state follows
        // too.
        setSelected(choose);
        rtv_text.setTextColor(ContextCompat.getColor(getContext(), choose ? R.color.view_img_text_chosen : R.color.view_img_text_normal));
    }

    public boolean isChoose() {
        return choose;
    }

    public void setText(CharSequence text) {
        rtv_text.setText(text);
    }

    public CharSequence getText() {
        return rtv_text.getText();
    }
}
