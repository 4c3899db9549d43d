package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Layout;

/** Centres the lines of the selection. */
public class ARE_ToolItem_AlignmentCenter extends ARE_ToolItem_AlignmentLeft {
    public ARE_ToolItem_AlignmentCenter() {
        // Reuses the left item's logic, so any existing alignment on those lines is replaced.
        super("中", Layout.Alignment.ALIGN_CENTER);
    }
}
