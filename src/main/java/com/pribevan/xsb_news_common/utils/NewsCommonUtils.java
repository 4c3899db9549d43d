/*
 * Formatting and view helpers: times relative to now, visibility changes that skip a null view, dp
 * to pixel conversion, and large counts shortened with 万 and 亿.
 */
package com.pribevan.xsb_news_common.utils;

import android.content.res.Resources;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class NewsCommonUtils {
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /**
     * 刚刚 / N分钟前 / N小时前 within a day, then MM-dd HH:mm this year, else yyyy-MM-dd.
     */
    public static String displayTimeByMS(long ms) {
        // A time in the future gives a negative difference, so it shows as 刚刚.
        long ago = System.currentTimeMillis() - ms;
        if (ago < MINUTE) return "刚刚";
        if (ago < HOUR) return ago / MINUTE + "分钟前";
        if (ago < DAY) return ago / HOUR + "小时前";
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        // Both years come from Calendar in the default time zone.
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(then.getTime());
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public static int dp2px(float dp) {
        // Uses the system display density, and adding 0.5 rounds to nearest: 1.5 dp at density 3
        // is 4.5 + 0.5, cast to 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Counts from 10000 as 1.2万, from 100000000 as 1.2亿.
     */
    public static String parserLongNum(long num) {
        if (num < 10_000) return String.valueOf(num);
        boolean yi = num >= 100_000_000;
        // 12345 gives 1.2万, 20000 gives 2.0 and then 2万, and 150000000 gives 1.5亿; 99999 rounds up
        // to 10.0 and shows as 10万.
        String text = String.format(Locale.CHINA, "%.1f", num / (yi ? 1e8 : 1e4));
        return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + (yi ? "亿" : "万");
    }
}
