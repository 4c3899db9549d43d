package com.tormenix.xsb_richEditText.strategies;

import android.net.Uri;

/** Turns a picked image into the path the editor keeps for it. */
public interface ImageStrategy {
    /**
     * Null means no path, and the image item then inserts nothing.
     */
    String uriToPath(Uri uri);
}
