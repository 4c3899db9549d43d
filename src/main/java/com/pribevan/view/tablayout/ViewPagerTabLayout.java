package com.pribevan.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Tab strip of a ViewPager. */
public class ViewPagerTabLayout extends LinearLayout {
    public ViewPagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
