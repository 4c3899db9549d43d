package com.pribevan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.Arrays;

/**
 * Bottom sheet dialog template: the subclass gives its layout, finds its views in initView and may
 * set up the window in initWindow.
 */
public abstract class XSBBottomDialog<T> extends Dialog {

    /** Item click of a list inside a bottom dialog, handed the dialog so that it can close it. */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position, Dialog dialog);
    }

    /** A bottom list of the items; a tap on one goes to listener. */
    public static XSBBottomDialog_New<String> createNewDialog(Context context, OnItemClickListener<String> listener, String... items) {
        // Arrays.asList gives a fixed-size list over the varargs array.
        return new XSBBottomDialog_New<>(context, listener, Arrays.asList(items));
    }

    public XSBBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, or the subclass's findViewById finds
        // nothing.
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * This class does not call initWindow itself; a subclass calls it, for example from initView.
     */
    public void initWindow(Window window) {
    }
}
