package com.pribevan.xsb_mine.utils;

import android.view.View;

public class MineViewUtils {

    public static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }
}
