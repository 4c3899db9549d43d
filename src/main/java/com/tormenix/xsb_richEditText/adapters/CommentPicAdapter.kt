package com.tormenix.xsb_richEditText.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.tormenix.xsb_richEditTex.R

/**
 * The pictures of a comment, in a row.
 * @param isEdit false: the pictures are only shown (the comments here never edit theirs)
 */
class CommentPicAdapter(val isEdit: Boolean) : BaseRecyclerAdapter<String, BaseRecycleViewHolder>(R.layout.forum_item_comment_pic) {
    override fun setViewData(holder: BaseRecycleViewHolder, item: String, position: Int) {
        // The item layout's root must be an ImageView, or this cast fails.
        val image = holder.itemView as ImageView
        // into() cancels any earlier load on a recycled view.
        Glide.with(image).load(item).into(image)
    }
}
