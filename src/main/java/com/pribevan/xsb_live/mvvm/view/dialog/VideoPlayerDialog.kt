/*
 * Plays one video URL in a dialog. show passes the URL through the fragment's arguments and keeps
 * the dismiss callback in a field. onCreateView builds the player and starts it, and onStart sizes
 * the window. onDismiss releases the player before it runs that callback.
 */
package com.pribevan.xsb_live.mvvm.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pribevan.video.VideoPlayerView

/** A chat message's video in a dialog; the player is released when it closes, then onDismiss runs. */
class VideoPlayerDialog : DialogFragment() {
    companion object {
        private const val ARGS_URL = "args_url"

        fun show(url: String, fragmentManager: FragmentManager, onDismiss: () -> Unit) {
            VideoPlayerDialog().apply {
                arguments = bundleOf(ARGS_URL to url)
                onClosed = onDismiss
            }.show(fragmentManager, "VideoPlayerDialog")
        }
    }

    private var onClosed: (() -> Unit)? = null
    private var videoPlayer: VideoPlayerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VideoPlayerView(requireContext(), null).also {
            videoPlayer = it
            it.play(requireArguments().getString(ARGS_URL) ?: "")
        }

    override fun onStart() {
        super.onStart()
        // the window wraps its content: give the video the full width at 16:9
        val width = resources.displayMetrics.widthPixels
        // Integer math on a 1080 px wide screen: 1080 * 9 / 16 = 607 px high.
        dialog?.window?.setLayout(width, width * 9 / 16)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The player is released before the caller's callback runs.
        videoPlayer?.release()
        onClosed?.invoke()
    }
}
