/*
 * Asks for an address in a dialog. With a selection, it wraps that range in a URLSpan; without
 * one, it inserts the address itself as linked text at the cursor.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.widget.EditText;

/** Links the selection to an address typed in a dialog, or inserts the address as a link. */
public class ARE_ToolItem_Link extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Link() {
        super("链接");
    }

    @Override
    protected void onClick() {
        // Captured before the dialog opens; max(0, …) makes a missing selection (-1) insert at the
        // start of the text.
        int start = Math.max(0, editText().getSelectionStart()), end = Math.max(0, editText().getSelectionEnd());
        EditText address = new EditText(activity());
        address.setHint("http://");
        new AlertDialog.Builder(activity()).setTitle("插入链接").setView(address)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String url = address.getText().toString().trim();
                    // Input that is blank or only whitespace does nothing, because it is trimmed
                    // first.
                    if (TextUtils.isEmpty(url)) return;
                    Editable text = editText().getEditableText();
                    if (start < end) {
                        text.setSpan(new URLSpan(url), start, end, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        SpannableString link = new SpannableString(url);
                        // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the link
                        // outside it.
                        link.setSpan(new URLSpan(url), 0, url.length(), Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.insert(start, link);
                    }
                }).show();
    }
}
