/*
 * Stand-in for com.zhpan.bannerview.BannerViewPager (zhpan's banner library), of which this code
 * uses only the view type (the live room's banners right1..right3): a plain container.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BannerViewPager<T> extends RelativeLayout {

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
