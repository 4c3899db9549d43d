package com.pribevan.xsb_live.mvvm.view.adapter

import android.widget.ImageView
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.MediaData
import com.zjrb.core.common.glide.GlideApp

/** A chat message's media as a row of thumbnails: each shows its img, or its url when it has none. */
class ImageChatAdapter : BaseRecyclerAdapter<MediaData, BaseRecycleViewHolder>(R.layout.xsb_mine_item_image_comment) {
    override fun setViewData(holder: BaseRecycleViewHolder?, data: MediaData?, position: Int) {
        // Without a holder or its image view, nothing is bound.
        val image = holder?.getView<ImageView>(R.id.iv_comment) ?: return
        // An empty img falls back to url just as a null one does.
        GlideApp.with(image).load(if (data?.img.isNullOrEmpty()) data?.url else data?.img).into(image)
    }
}
