package com.pribevan.view.dialog;

/**
 * Items of the bottom share grid: a label and its icon.
 */
public class XSBBottomGridDialog {

    public static class GridItem {
        /** label */
        public String a;
        /** icon resource */
        public int b;
    }

    public static GridItem c(int iconRes, String label) {
        GridItem item = new GridItem();
        item.a = label;
        item.b = iconRes;
        return item;
    }
}
