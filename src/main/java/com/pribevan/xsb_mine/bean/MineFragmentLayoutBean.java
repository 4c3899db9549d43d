/*
 * A menu entry's url, icon and name; Serializable, so lists fit in Bundles.
 */
package com.pribevan.xsb_mine.bean;

import java.io.Serializable;

/**
 * 个人中心 菜单项
 */
public class MineFragmentLayoutBean implements Serializable {
    public String url;
    public String icon;
    public String name;
}
