/*
 * Forwards visibility changes to NewsCommonUtils, which skips a null view without throwing.
 */
package com.pribevan.xsb_mine.utils;

import android.view.View;

import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class MineViewUtils {

    public static void setVisibility(View view, int visibility) {
        NewsCommonUtils.setVisibility(view, visibility);
    }
}
