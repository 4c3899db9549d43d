/*
 * Glide target for a single picked image. On a new thread it downsizes the bitmap, attaches a
 * base64 data URI to the media item, reports the result to the proxy and then clears the proxy's
 * pending image selection.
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
internal class ScaledBitmapTarget(private val scaleWidth: Int,
                                  private val mediaType: Zjrb_cp_select_mediaType,
                                  private val mediaTypes: ArrayList<Zjrb_cp_select_mediaType>,
                                  private val proxy: JsProxy,
                                  private val methodKey: String,
                                  private val imagePath: String
) : SimpleTarget<Bitmap>() {


    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Thread(Runnable {
            var bitmap = resource
            val width = bitmap.width
            // A scaleWidth of -1 keeps the full size. A 2000-wide bitmap with scaleWidth 500 is
            // scaled by 0.25.
            if (width > scaleWidth && scaleWidth != -1) {
                val proportion = 1f * scaleWidth / width
                bitmap = Utils.scaleBitmap(resource, proportion)
            }
            mediaType.base64 = "data:image/png;base64," + Utils.bitmapToBase64(bitmap)
            mediaTypes.add(mediaType)
            // Each load replies at once with this image's path and the whole accumulated list.
            val result = JsResponse(1).put("imageList", arrayOf(imagePath)).put("base64List", mediaTypes).toJsonString()
            proxy.onResult(methodKey, result)
            proxy.mSelectImage = null
        }).start()
    }

}
