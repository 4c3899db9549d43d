package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;

/** An item of the editor's toolbar: its view, and the results of what it started. */
public interface IARE_ToolItem {
    View getView(Context context);

    void setToolbar(ARE_ToolbarDefault toolbar);

    /**
     * Empty by default, so an item that starts no activity need not override it.
     */
    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Also empty by default, for items that ask for no permission.
     */
    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
