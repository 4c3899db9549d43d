package com.pribevan.view.dialog;

/**
 * Items of the bottom share grid: a label and its icon.
 */
public class XSBBottomGridDialog {

    public static class GridItem {
        public String label;
        public int iconRes;
    }

    /**
     * Note the argument order: the icon comes before the label.
     */
    public static GridItem createItem(int iconRes, String label) {
        GridItem item = new GridItem();
        item.label = label;
        item.iconRes = iconRes;
        return item;
    }
}
