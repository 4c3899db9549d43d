/*
 * Lays the tool items' views out in the container inflated from are_toolbar and keeps the items in
 * a list, so every activity result and permission result reaches each of them. It also toggles the
 * emoji and recording panels so that opening one closes the other. Items reach the editor through
 * getEditText, so setEditText must be called before any item is clicked.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;
import com.tormenix.xsb_richEditText.utils.Util;

import java.util.ArrayList;
import java.util.List;

/** The editor's toolbar: a row of tool items above the emoji and recording panels. */
public class ARE_ToolbarDefault extends LinearLayout {
    /**
     * Kept so that results can be forwarded; removeContainerChild clears it together with the
     * container's views so the two stay in step.
     */
    private final List<IARE_ToolItem> items = new ArrayList<>();
    private AREditText editText;

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.are_toolbar, this);
    }

    /** Focuses editText and shows the keyboard for it. */
    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        Util.showKeyboard(editText);
    }

    public void removeContainerChild() {
        // Clearing the list as well stops removed items from still receiving forwarded results.
        items.clear();
        ((ViewGroup) findViewById(R.id.are_toolbar_container)).removeAllViews();
    }

    public void addToolbarItem(IARE_ToolItem item) {
        items.add(item);
        // The item gets its toolbar before its view is built, so a click can reach the editor and
        // the activity through it.
        item.setToolbar(this);
        ((ViewGroup) findViewById(R.id.are_toolbar_container)).addView(item.getView(getContext()));
    }

    public void openOrCloseEmojiPanel(boolean open) {
        panel(R.id.are_emoji_panel, R.id.are_voice_panel, open);
    }

    public void openOrCloseVoicePanel(boolean open) {
        panel(R.id.are_voice_panel, R.id.are_emoji_panel, open);
    }

    /** Shows one panel (closing the other and the keyboard) or hides it. */
    private void panel(int id, int other, boolean open) {
        findViewById(id).setVisibility(open ? VISIBLE : GONE);
        if (open) {
            findViewById(other).setVisibility(GONE);
            // The toolbar's context must be an Activity for this cast; while no editor is set, the
            // keyboard is left as it is.
            if (editText != null) Util.hideKeyboard(editText, (Activity) getContext());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each item checks its own request code, so passing every result to every item is
        // expected.
        for (IARE_ToolItem item : items) item.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IARE_ToolItem item : items) item.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public AREditText getEditText() {
        return editText;
    }

    public void setEditText(AREditText editText) {
        this.editText = editText;
    }
}
