package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.Activity;
import android.content.Intent;

import com.tormenix.xsb_richEditText.spans.AreImageSpan;

import java.util.List;

/** Inserts an image picked with the system picker, kept as a local copy until it is uploaded. */
public class ARE_ToolItem_Image extends ARE_ToolItem_Abstract {
    public static final int REQUEST_CODE = 201;

    public ARE_ToolItem_Image() {
        super("图片");
    }

    @Override
    protected void onClick() {
        pick("image/*", REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other items arrive here too; only this item's successful pick with data goes
        // on.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        String path = editText().getImageStrategy().uriToPath(data.getData());
        if (path == null) return;
        // Kept in the editor's imgPaths, the list of local images inserted.
        getImagePaths().add(path);
        editText().insertMedia(new AreImageSpan(activity(), path));
    }

    /** The local paths of the images inserted. */
    public List<String> getImagePaths() {
        // Null when the toolbar has no editor yet.
        return editText() == null ? null : editText().imgPaths;
    }
}
