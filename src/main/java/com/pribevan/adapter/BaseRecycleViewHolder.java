package com.pribevan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {

    /**
     * viewType is not kept; a subclass that needs it must store it itself.
     */
    public BaseRecycleViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    /**
     * The child with this id, looked up each time (a ViewStub leaves once inflated); null when absent.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    public void setText(@IdRes int id, CharSequence text) {
        // The cast is unchecked: an id on a view that is not a TextView throws ClassCastException
        // here.
        TextView textView = getView(id);
        if (textView != null) textView.setText(text);
    }
}
