package com.pribevan.xsb_news.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between a linear list's items along its orientation (RecyclerView.HORIZONTAL or
 * VERTICAL); includeEdge also puts it before the first item and after the last.
 */
class NewsVideoDividerItemDecoration(
    context: Context,
    private val orientation: Int,
    private val space: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Every item except the first gets space before it. With 5 items and no edge, that makes 4
        // gaps.
        val before = if (position > 0 || includeEdge) space else 0
        // The trailing edge uses state.itemCount, the count for the current layout pass.
        val after = if (includeEdge && position == state.itemCount - 1) space else 0
        if (orientation == RecyclerView.HORIZONTAL) outRect.set(before, 0, after, 0) else outRect.set(0, before, 0, after)
    }
}
