/*
 * Shows a video full screen using the title, url, status, position and play state passed in the
 * launching intent, and returns the current position and play state as the activity result when
 * the user leaves. initData applies the status through the liveStatus setter, starts playback,
 * then restores the passed position and play state after a short delay. The back button,
 * ivFullScreen and the player's full-screen control all call onBackPressed, which builds the
 * result before releasing the player. onStart hides the system bars each time the activity becomes
 * visible.
 */
package com.pribevan.xsb_live.mvvm.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.pribevan.utils.dp
import com.pribevan.utils.log
import com.pribevan.video.VideoPlayerView
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.FragmentFullVideoBinding
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveFullScreenActivity : BaseActivity() {

    companion object {
        const val ARGS_TITLE = "args_title"
        const val ARGS_URL = "args_url"
        const val ARGS_IS_STATUS = "args_is_status"
        const val ARGS_SEEK_TO = "args_seek_to"
        const val ARGS_PLAYER_STATUS = "args_player_status"
    }

    /**
     * Every assignment reconfigures the player: only "直播中" counts as live, which shows
     * ivFullScreen and sets the bottom control height to zero.
     */
    private var liveStatus = "回放"
        set(value) {
            field = value
            val live = field == "直播中"
            mBinding.apply {
                ivFullScreen.visibility = if(live) View.VISIBLE else View.GONE
                videoPlayer.setIsLive(live)
                // Looping is on only for "未开始"; "直播中" and "回放" do not loop.
                videoPlayer.setLoop(field == "未开始")
                if (!live) {
                    videoPlayer.bottomControlHeight =45f.dp()
                    videoPlayer.findViewById<ImageView>(R.id.img_full).setImageDrawable(ContextCompat.getDrawable(
                        this@LiveFullScreenActivity,
                        R.mipmap.ic_hide_full_screen_living))
                } else {
                    videoPlayer.bottomControlHeight = 0
                }
            }
        }
    var url = ""
    private val mBinding: FragmentFullVideoBinding by lazy {
        FragmentFullVideoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // Assigning here runs the setter, so the default "回放" also sets up the player when the
        // extra is missing.
        liveStatus = intent.getStringExtra(ARGS_IS_STATUS) ?: "回放"
        mBinding.liveTitle.text = intent.getStringExtra(ARGS_TITLE)?:""
        url = intent.getStringExtra(ARGS_URL)?:""
        mBinding.videoPlayer.setControlClickListener {
            _, id->
            if (id == VideoPlayerView.CLICK_FULL_SCREEN){
                onBackPressed()
                true
            }else{
                false
            }
        }
        mBinding.ivFullScreen.setOnClickListener {
            onBackPressed()
        }
        //传进来的url处理
        mBinding.apply {
            videoPlayer.play(url)
        }
        val seekTo = intent.getLongExtra(ARGS_SEEK_TO, 0L)
        "seekTo:$seekTo".log()
        val wasPlaying = intent.getBooleanExtra(ARGS_PLAYER_STATUS, true)
        "playerStatus:$wasPlaying".log()
        //稍作延迟后恢复之前的播放进度和播放状态
        lifecycleScope.launch {
            // The position and play state are applied 100 ms after play(url), not at once.
            delay(100L)
            if(!wasPlaying){
                mBinding.videoPlayer.pause()
                // A paused video whose position equals its duration restarts, so with duration
                // 60000 and seekTo 60000 it seeks to 0 and plays.
                if(seekTo==mBinding.videoPlayer.player.duration){
                    mBinding.videoPlayer.player.seekTo(0)
                    mBinding.videoPlayer.play()
                }else{
                    mBinding.videoPlayer.player.seekTo(seekTo)
                }
            }else{
                mBinding.videoPlayer.player.seekTo(seekTo)
                mBinding.videoPlayer.play()
            }
        }

    }

    override fun initView() {
        setContentView(mBinding.root)
        mBinding.ivBack.setOnClickListener { onBackPressed() }
    }


    override fun onBackPressed() {
        val intent = Intent()

        val isPlaying = mBinding.videoPlayer.isPlaying()
        // The position comes from a tag on positionView and falls back to 0 when the tag is
        // missing or not a Long.
        val seekTo = (mBinding.videoPlayer.positionView.getTag(R.id.videoPosition) as? Long) ?: 0L
        val bundle = Bundle().apply {
            putLong(ARGS_SEEK_TO,seekTo)
            putBoolean(ARGS_PLAYER_STATUS,isPlaying)
        }
        intent.putExtras(bundle)
        // The result is set before the player is released and the activity finishes, so the caller
        // gets it.
        setResult(Activity.RESULT_OK,intent)
        mBinding.videoPlayer.release()

       super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        //全屏显示的代码
        val decor = window.decorView
        decor.setBackgroundColor(Color.BLACK)
        val flag =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        decor.setSystemUiVisibility(flag)
    }

}
