package com.pribevan.xsb_news_common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class NewsCommonUtilsTest {

    @Test
    public void displayTimeByMS_relativeWithinADay_thenDate() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", NewsCommonUtils.displayTimeByMS(now - 30_000));
        assertEquals("59分钟前", NewsCommonUtils.displayTimeByMS(now - 59 * 60_000 - 1_000));
        assertEquals("23小时前", NewsCommonUtils.displayTimeByMS(now - 23 * 3_600_000 - 1_000));
        Calendar old = Calendar.getInstance();
        old.set(2020, Calendar.MARCH, 5, 8, 30);
        assertEquals("2020-03-05", NewsCommonUtils.displayTimeByMS(old.getTimeInMillis()));
    }

    @Test
    public void parserLongNum_wanAndYiFromTenThousand() {
        assertEquals("9999", NewsCommonUtils.parserLongNum(9999));
        assertEquals("1万", NewsCommonUtils.parserLongNum(10_000));
        assertEquals("1.5万", NewsCommonUtils.parserLongNum(15_000));
        assertEquals("2.3亿", NewsCommonUtils.parserLongNum(230_000_000));
    }
}
