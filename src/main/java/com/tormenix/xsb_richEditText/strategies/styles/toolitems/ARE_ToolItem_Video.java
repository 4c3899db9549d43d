/*
 * Opens the picker for a video, and on the result turns the chosen Uri into a local path. It
 * records the path in the editor's videoPaths and inserts a placeholder span for it.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.Activity;
import android.content.Intent;

import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.strategies.VideoStrategy;
import com.tormenix.xsb_richEditText.utils.Util;

import java.util.List;

/** Inserts a video picked with the system picker, kept as a local copy until it is uploaded. */
public class ARE_ToolItem_Video extends ARE_ToolItem_Abstract {
    public static final int REQUEST_CODE = 202;

    public ARE_ToolItem_Video() {
        super("视频");
    }

    @Override
    protected void onClick() {
        pick("video/*", REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The toolbar forwards every result to every item, so results for other codes, cancelled
        // picks and empty data are ignored.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        VideoStrategy strategy = editText().getVideoStrategy();
        // The editor's VideoStrategy is tried first; when there is no strategy, or it returns
        // null, the file is copied into the cache.
        String path = strategy == null ? null : strategy.uriToPath(data.getData());
        if (path == null) path = Util.copyToCache(activity(), data.getData());
        // If neither step yields a path, nothing is recorded or inserted.
        if (path == null) return;
        getVideoPaths().add(path);
        editText().insertMedia(new AreVideoSpan(activity(), path));
    }

    /** The local paths of the videos inserted. */
    public List<String> getVideoPaths() {
        return editText() == null ? null : editText().videoPaths;
    }
}
