package com.tormenix.xsb_richEditText.base.multitype

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Makes and fills the views of one item class (see MultiTypeAdapter). */
abstract class ItemViewBinder<T, VH : RecyclerView.ViewHolder> {
    /**
     * This is called once for each new holder of this binder's view type. RecyclerView then reuses
     * the holder for other items of the same class.
     */
    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    /**
     * The holder may already have shown another item of this class, so every view state must be
     * set here.
     */
    abstract fun onBindViewHolder(holder: VH, item: T)
}
