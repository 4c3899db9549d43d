/*
 * Toggles the emoji panel, and the first time it opens, fetches the emoji list from the backend.
 * It fills the panel's grid with the list and makes a tap replace the editor's selection with that
 * emoji. The toolbar is set in the constructor because the panel is looked up through it.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.google.gson.Gson;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.api.NetApiInstance;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;

/** Opens or closes the emoji panel (the backend's emoji list); a tap on one types it. */
public class ARE_ToolItem_Emoji extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Emoji(ARE_ToolbarDefault toolbar) {
        super("表情");
        this.toolbar = toolbar;
    }

    @Override
    protected void onClick() {
        GridView panel = toolbar.findViewById(R.id.are_emoji_panel);
        boolean open = panel.getVisibility() != View.VISIBLE;
        toolbar.openOrCloseEmojiPanel(open);
        // Closing needs no fetch, and neither does a panel that already has an adapter. A failed
        // fetch leaves the adapter null, so the next open tries again.
        if (!open || panel.getAdapter() != null) return;
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(isSuccess = true)
            public void success(String json) {
                // The response is read as a JSON array of strings; the same array feeds both the
                // adapter and the tap handler, matched by position.
                String[] emoji = new Gson().fromJson(json, String[].class);
                panel.setAdapter(new ArrayAdapter<>(activity(), android.R.layout.simple_list_item_1, emoji));
                // The selection is read at tap time, and max(0, …) makes a missing selection
                // insert at the start.
                panel.setOnItemClickListener((parent, view, position, id) -> editText().getEditableText()
                        .replace(Math.max(0, editText().getSelectionStart()), Math.max(0, editText().getSelectionEnd()), emoji[position]));
            }
        }, NetApiInstance.INSTANCE.getNetApi().getEmoji(), 0);
    }
}
