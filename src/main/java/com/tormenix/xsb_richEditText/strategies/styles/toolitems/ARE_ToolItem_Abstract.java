package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pribevan.utils.DensityUtil;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;

/** A toolbar item shown as its label; a tap runs onClick. */
public abstract class ARE_ToolItem_Abstract implements IARE_ToolItem {
    /** A copy of the span for the part of the text it keeps; null for a span to leave alone. */
    protected interface Copy<T> {
        Object of(T span);
    }

    private final String label;
    private View view;
    protected ARE_ToolbarDefault toolbar;

    protected ARE_ToolItem_Abstract(String label) {
        this.label = label;
    }

    @Override
    public View getView(Context context) {
        // Built on the first call and kept, so later calls return the same view.
        if (view == null) {
            TextView item = new TextView(context);
            int padding = DensityUtil.dp2px(context, 10);
            item.setPadding(padding, padding, padding, padding);
            item.setGravity(Gravity.CENTER);
            item.setText(label);
            item.setOnClickListener(v -> onClick());
            view = item;
        }
        return view;
    }

    @Override
    public void setToolbar(ARE_ToolbarDefault toolbar) {
        this.toolbar = toolbar;
    }

    protected abstract void onClick();

    protected AREditText editText() {
        // Null until the toolbar's setEditText is called; taps assume it is set.
        return toolbar.getEditText();
    }

    protected Activity activity() {
        // The toolbar must be inflated with an Activity context, or this cast fails.
        return (Activity) toolbar.getContext();
    }

    /** Opens the system picker for the MIME type. */
    protected void pick(String type, int requestCode) {
        // The result comes back through the toolbar's onActivityResult with requestCode.
        activity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type), requestCode);
    }

    /**
     * Takes the spans of type that copy copies off [start, end), keeping their parts outside it;
     * true when one of them covered all of it.
     */
    protected static <T> boolean clear(Editable text, int start, int end, Class<T> type, Copy<T> copy) {
        boolean covered = false;
        for (T span : text.getSpans(start, end, type)) {
            Object kept = copy.of(span);
            // Spans the copy turns down stay as they are, e.g. italic StyleSpans when clearing
            // bold.
            if (kept == null) continue;
            int from = text.getSpanStart(span), to = text.getSpanEnd(span);
            // Only one span over all of [start, end) counts; pieces that cover it together do not.
            covered |= from <= start && to >= end;
            text.removeSpan(span);
            // Span 0–10 cleared over 3–6 leaves 0–3 and 6–10; the right part takes a fresh copy,
            // since one object can hold one range only.
            if (from < start) text.setSpan(kept, from, start, Editable.SPAN_EXCLUSIVE_INCLUSIVE);
            if (to > end) text.setSpan(copy.of(span), end, to, Editable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return covered;
    }
}
