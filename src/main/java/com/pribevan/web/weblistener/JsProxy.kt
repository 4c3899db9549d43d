package com.pribevan.web.weblistener

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.bumptech.glide.Glide
import com.pribevan.utils.LogUtils
import com.pribevan.web.IWebView
import com.pribevan.web.bean.Zjrb_cp_select_mediaType
import org.json.JSONObject

/**
 * The page's bridge object, registered as "jsProxy" beside the page interface (see BaseWebPresenter).
 * A call's JSON names in "callback" the page function that gets the answer; [web] is the screen that
 * hosts the page and picks its images.
 */
open class JsProxy(var web: IWebView? = null) {
    /** The pending image selection (the page's request), until it is answered. */
    var mSelectImage: JSONObject? = null
    /**
     * Maps a method key to the page function named in "callback". A new request replaces the old
     * name.
     */
    private val callbacks = HashMap<String, String>()

    /**
     * A null text is logged as "null".
     */
    @JavascriptInterface
    fun safePrint(text: String?) = LogUtils.debug("$text")

    /**
     * The page asks to pick images: {"callback", "scaleWidth" (px the pictures are scaled down to,
     * -1 keeps them), "count" (more than 1: several media)}.
     */
    @JavascriptInterface
    fun selectImage(json: String) {
        val request = JSONObject(json)
        // A missing "callback" is stored as an empty string.
        callbacks[SELECT_IMAGE] = request.optString("callback")
        mSelectImage = request
        // JavascriptInterface calls arrive off the UI thread, so the picker is opened on the main
        // looper.
        Handler(Looper.getMainLooper()).post { web?.selectMedia(request.optInt("count", 1)) }
    }

    /** Answers the page's call [methodKey] with [json] through its callback, on the UI thread. */
    fun onResult(methodKey: String, json: String) {
        val web = web ?: return
        // The page function is called with the JSON as its argument, as in cb({...}).
        Handler(Looper.getMainLooper()).post(EvaluateJsAction(web, "${callbacks[methodKey]}($json)", this))
    }

    /** The picker's result: each item is loaded as a bitmap into its target, which answers the page. */
    fun onSelectResult(uris: List<Uri>) {
        // Without a pending request, picked items are dropped.
        val scaleWidth = (mSelectImage ?: return).optInt("scaleWidth", -1)
        val context = web?.webView?.context ?: return
        val mediaTypes = ArrayList<Zjrb_cp_select_mediaType>()
        for (uri in uris) {
            // Kind comes from the resolver's MIME type; an unknown type counts as an image.
            val video = context.contentResolver.getType(uri)?.startsWith("video/") == true
            val mediaType = Zjrb_cp_select_mediaType(uri.toString(), if (video) "video" else "image", if (video) duration(context, uri) else 0)
            // A single pick gets its own target. With several, every target shares mediaTypes and
            // a copy of uris so the last one can answer.
            val target = if (uris.size == 1) ScaledBitmapTarget(scaleWidth, mediaType, mediaTypes, this, SELECT_IMAGE, uri.toString())
            else MediaListBitmapTarget(scaleWidth, mediaType, mediaTypes, ArrayList(uris), this, SELECT_IMAGE)
            Glide.with(context).asBitmap().load(uri).into(target)
        }
    }

    /**
     * The retriever returns the duration in ms as text. It is released after reading, and a
     * missing value becomes 0.
     */
    private fun duration(context: Context, uri: Uri) = MediaMetadataRetriever().run {
        setDataSource(context, uri)
        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).also { release() }
    }?.toLong() ?: 0

    companion object {
        const val SELECT_IMAGE = "selectImage"
    }
}
