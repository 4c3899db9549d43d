package com.tormenix.xsb_richEditText.adapters.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] px after every item but the last (a row of pictures). */
class RecycleItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Positions run from 0 to itemCount-1. With 3 items the first two get the gap and the last
        // gets none.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.right = space
    }
}
