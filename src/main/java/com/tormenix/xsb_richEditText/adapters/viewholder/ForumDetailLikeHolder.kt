/*
 * Builds each liker's avatar in code, with no layout: a square ImageView sized from dp. On bind,
 * Glide loads the user's head image into it, cropped to a circle.
 */
package com.tormenix.xsb_richEditText.adapters.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormenix.xsb_richEditText.base.multitype.ItemViewBinder
import com.tormenix.xsb_richEditText.models.SimpleUserData

/** A liker's round avatar (described by the nickname) in a post's like row. */
class ForumDetailLikeHolder : ItemViewBinder<SimpleUserData, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // 28 dp becomes pixels through the screen density. At density 3.0 the avatar is 84 px
        // square, with a 21 px end margin (a quarter of the size) before the next avatar.
        val size = (28 * parent.resources.displayMetrics.density).toInt()
        val avatar = ImageView(parent.context)
        avatar.layoutParams = RecyclerView.LayoutParams(size, size).apply { marginEnd = size / 4 }
        // An anonymous ViewHolder is enough, because binding casts itemView back to the ImageView.
        return object : RecyclerView.ViewHolder(avatar) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SimpleUserData) {
        val avatar = holder.itemView as ImageView
        avatar.contentDescription = item.nickname
        Glide.with(avatar).load(item.headimgurl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(avatar)
    }
}
