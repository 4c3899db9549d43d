package com.tormenix.xsb_richEditText.strategies;

import android.net.Uri;

/** Turns a picked video into the path the editor keeps for it (null: the editor's own copy). */
public interface VideoStrategy {
    /**
     * Null makes the video item fall back to a cache copy of its own.
     */
    String uriToPath(Uri uri);

    String pathToUrl(String path);
}
