package com.pribevan.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.xsb_news.R;

import java.util.List;

/** Bottom dialog listing items one per row; a tap on a row goes to the listener with the dialog. */
public class XSBBottomDialog_New<T> extends XSBBottomDialog<T> {
    private final OnItemClickListener<T> listener;
    private final List<T> items;

    public XSBBottomDialog_New(Context context, OnItemClickListener<T> listener, List<T> items) {
        super(context, R.style.share_dialog_bottom);
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xsb_bottom_dialog_new;
    }

    @Override
    public void initView() {
        LinearLayout rows = findViewById(R.id.ll_items);
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            // The effectively final copy of i is what each row's click lambda captures.
            int position = i;
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.xsb_bottom_dialog_new_item, rows, false);
            // String.valueOf shows a null item as "null".
            row.setText(String.valueOf(item));
            // The dialog itself is passed so the listener can dismiss it.
            row.setOnClickListener(v -> listener.onItemClick(v, item, position, this));
            rows.addView(row);
        }
        // Runs after the rows are added; with no items the dialog has no rows.
        initWindow(getWindow());
    }

    @Override
    public void initWindow(Window window) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The window is full width and only as high as its rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
