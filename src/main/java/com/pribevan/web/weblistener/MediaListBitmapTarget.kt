/*
 * Glide target that, once an image bitmap loads, downsizes it on a new thread and stores a base64
 * data URI on its media item. Several targets share one result list. Each finished item is added
 * to that list, and the item that brings its size up to the number of selected URIs sends the
 * whole list as JSON to the proxy under the method key.
 */
package com.pribevan.web.weblistener

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.pribevan.utils.Utils
import com.pribevan.web.bean.JsResponse
import com.pribevan.web.bean.Zjrb_cp_select_mediaType

/**
 * 图片转getBitmap后压缩/转成base64
 */
internal class MediaListBitmapTarget(private val scaleWidth: Int,
                                  private val mediaType: Zjrb_cp_select_mediaType,
                                  private val mediaTypes: ArrayList<Zjrb_cp_select_mediaType>,
                                    private val uris: ArrayList<*>,
                                    private val proxy: JsProxy,

                                  private val methodKey: String,

) : SimpleTarget<Bitmap>() {


    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Thread(Runnable {
            var bitmap = resource
            val width = bitmap.width
            // A scaleWidth of -1 turns scaling off. For example, scaleWidth 720 on a 1440-wide
            // bitmap gives a proportion of 0.5.
            if (width > scaleWidth && scaleWidth != -1) {
                val proportion = 1f * scaleWidth / width
                bitmap = Utils.scaleBitmap(resource, proportion)
            }
            // The data URI prefix names PNG for every image.
            mediaType.base64 = "data:image/png;base64," + Utils.bitmapToBase64(bitmap)
            // The shared list is locked, so items finishing together are each added and only the
            // last one answers.
            synchronized(mediaTypes) {
                mediaTypes.add(mediaType)
                // answer only once every selected item has been converted
                if (Utils.size(mediaTypes) == Utils.size(uris)) {
                    // Each item becomes a map of address, base64, duration and mediaType, listed
                    // in the order the items finished rather than the order they were selected.
                    val result = JsResponse(1).put("list", mediaTypes.map { hashMapOf("address" to it.address, "base64" to it.base64, "duration" to it.duration, "mediaType" to it.mediaType) }).toJsonString()
                    proxy.onResult(methodKey, result)
                }
            }
        }).start()
    }

}
