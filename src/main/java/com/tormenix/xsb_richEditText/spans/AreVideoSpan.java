package com.tormenix.xsb_richEditText.spans;

import android.content.Context;
import android.text.style.ImageSpan;

/** A video in the editor, shown as a dark 16:9 box; its source is the local path or the URL. */
public class AreVideoSpan extends ImageSpan {
    /** Its data-forum-media-id and poster as read from HTML, written back with it. */
    public String mediaAttributes = "";

    public AreVideoSpan(Context context, String path) {
        // A 16:9 box: 720 wide and 405 high on a 1080 px wide screen.
        super(AreImageSpan.box(context, 0xFF333333, 9 / 16f), path);
    }
}
