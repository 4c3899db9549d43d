package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Layout;

/** Aligns the lines of the selection right. */
public class ARE_ToolItem_AlignmentRight extends ARE_ToolItem_AlignmentLeft {
    public ARE_ToolItem_AlignmentRight() {
        // ALIGN_OPPOSITE is right for left-to-right text.
        super("右", Layout.Alignment.ALIGN_OPPOSITE);
    }
}
