/*
 * Maps each item to a view type by finding the first registered class it is an instance of. That
 * index picks the binder that creates and fills the item's views.
 */
package com.tormenix.xsb_richEditText.base.multitype

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Adapter over items of several classes, each shown by the binder registered for its class. */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * classes and binders are parallel lists. A class's index is both its view type and its
     * binder's index, so for a subclass the earlier registration wins.
     */
    private val classes = ArrayList<Class<*>>()
    private val binders = ArrayList<ItemViewBinder<Any?, RecyclerView.ViewHolder>>()
    private var items: List<*> = emptyList<Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> register(clazz: Class<T>, binder: ItemViewBinder<T, *>) {
        classes.add(clazz)
        binders.add(binder as ItemViewBinder<Any?, RecyclerView.ViewHolder>)
    }

    fun setItems(items: List<*>) {
        this.items = items
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = classes.indexOfFirst { it.isInstance(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = binders[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        binders[getItemViewType(position)].onBindViewHolder(holder, items[position])
}
