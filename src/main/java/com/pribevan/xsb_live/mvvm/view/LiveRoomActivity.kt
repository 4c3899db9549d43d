package com.pribevan.xsb_live.mvvm.view

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ActivityLiveVerticalRoomBinding
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivity.Companion.ARGS_IS_STATUS
import com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivity.Companion.ARGS_PLAYER_STATUS
import com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivity.Companion.ARGS_SEEK_TO
import com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivity.Companion.ARGS_TITLE
import com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivity.Companion.ARGS_URL
import com.pribevan.xsb_live.mvvm.view.adapter.DETAILS_PLAYER_KEY
import com.pribevan.xsb_live.mvvm.view.adapter.DetailsHolderManager
import com.pribevan.xsb_live.mvvm.view.adapter.LiveHolder
import com.pribevan.xsb_live.mvvm.view.adapter.MessageAdapter
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.view.dialog.VideoPlayerDialog

/**
 * The vertical live room: the room (a LiveDetailsBean, as JSON under ARGS_DETAILS) plays its stream
 * above its chat list and is shared with the list as the LiveHolder under DETAILS_PLAYER_KEY.
 */
class LiveRoomActivity : BaseActivity() {
    companion object {
        const val ARGS_DETAILS = "args_details"
        /**
         * onActivityResult ignores any other request code.
         */
        private const val REQUEST_FULL_SCREEN = 1
    }

    /** The chat rows' theme: 0 light, 2 middle, anything else dark. */
    var currentTheme = 0
    /**
     * This empty room is kept when the extra is missing or parses to null.
     */
    private var details = LiveDetailsBean()
    private val mBinding by lazy { ActivityLiveVerticalRoomBinding.inflate(layoutInflater) }
    /**
     * Only this exact status text counts as live. Any other status is played as seekable.
     */
    private val live get() = details.status == "直播中"

    override fun initView() {
        setContentView(mBinding.root)
        mBinding.ivFullScreen.setOnClickListener { toFullScreen() }
        // a chat video plays in VideoPlayerDialog: the room pauses meanwhile (its close calls resumeVideo)
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> if (fragment is VideoPlayerDialog) mBinding.videoPlayer.pause() }
    }

    override fun initData() {
        super.initData()
        // Gson returns null for a missing extra, so the default room stays.
        details = Gson().fromJson(intent.getStringExtra(ARGS_DETAILS), LiveDetailsBean::class.java) ?: details
        DetailsHolderManager.instance.putHolder(DETAILS_PLAYER_KEY, LiveHolder(details))
        // Copied once, so later changes to details.theme are not seen.
        currentTheme = details.theme
        mBinding.includeTabView.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.includeTabView.recyclerView.adapter = MessageAdapter().also { it.setData(details.messages) }
        mBinding.videoPlayer.setIsLive(live)
        // A room without a stream URL is played with an empty one.
        mBinding.videoPlayer.play(details.url ?: "")
    }

    fun muteVideo(mute: Boolean) {
        // Changes only the volume: 0 silences the stream without pausing it, and 1 restores full
        // volume.
        mBinding.videoPlayer.player.volume = if (mute) 0f else 1f
    }

    fun resumeVideo() {
        mBinding.videoPlayer.play()
    }

    /** The full-screen player takes over at the room's position and play state; the room pauses meanwhile. */
    private fun toFullScreen() {
        val video = mBinding.videoPlayer
        val intent = Intent(this, LiveFullScreenActivity::class.java)
            .putExtra(ARGS_TITLE, details.title)
            .putExtra(ARGS_URL, details.url)
            .putExtra(ARGS_IS_STATUS, details.status)
            .putExtra(ARGS_SEEK_TO, video.positionView.getTag(R.id.videoPosition) as? Long ?: 0L)
            .putExtra(ARGS_PLAYER_STATUS, video.isPlaying())
        startActivityForResult(intent, REQUEST_FULL_SCREEN)
        // Paused after the full-screen player is launched, so only that one is heard.
        video.pause()
    }

    /** Back from full screen: resume at the returned position (a live stream goes on where it is) and state. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unrelated result leaves the room paused, as toFullScreen left it.
        if (requestCode != REQUEST_FULL_SCREEN || resultCode != RESULT_OK || data == null) return
        if (!live) mBinding.videoPlayer.player.seekTo(data.getLongExtra(ARGS_SEEK_TO, 0L))
        // A missing play state counts as playing.
        if (data.getBooleanExtra(ARGS_PLAYER_STATUS, true)) mBinding.videoPlayer.play() else mBinding.videoPlayer.pause()
    }

    override fun onDestroy() {
        // Both players are released before the activity is torn down.
        mBinding.videoPlayer.release()
        mBinding.videoPlayerFull.release()
        super.onDestroy()
    }
}
