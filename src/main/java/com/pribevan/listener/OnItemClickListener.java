package com.pribevan.listener;

import android.view.View;

/**
 * Row click of a BaseRecyclerAdapter.
 */
public interface OnItemClickListener<T> {
    /**
     * position is the adapter position at the time the row was bound.
     */
    void onItemClick(View view, T item, int position);
}
