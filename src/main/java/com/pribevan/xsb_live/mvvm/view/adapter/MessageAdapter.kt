/*
 * Backs the live-room chat list, showing each CommentContent as a text, image or audio row chosen
 * from its type field (0, 1 or 2; any other value is shown as text). One MediaPlayer is shared by
 * all audio rows, and currentlyPlayingPosition holds the index of the row that is playing. Audio
 * rows read it when bound to pick their icon, while click, completion and error handlers change it
 * and call notifyItemChanged so the old and new rows rebind. Messages are appended with add,
 * prepended with addListAtTop, replaced with update and removed with remove, and every row casts
 * its context to LiveRoomActivity to read currentTheme and to mute or resume video.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.dp
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ItemLiveRoomChatAudioBinding
import com.pribevan.xsb_live.databinding.ItemLiveRoomChatImageBinding
import com.pribevan.xsb_live.databinding.ItemLiveRoomChatViewBinding
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.MediaData
import com.pribevan.xsb_live.mvvm.setTextStyle
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity
import com.pribevan.xsb_live.mvvm.view.dialog.VideoPlayerDialog
import com.pribevan.xsb_news.adapter.NewsVideoDividerItemDecoration

/**
 * 描述:   视频评论适配器
 */
class MessageAdapter(var maxLine: Int = Int.MAX_VALUE, val needBackGround: Boolean = true) : BaseRecyclerAdapter<CommentContent, MessageAdapter.MessageAdapterViewHolder>() {
    /**
     * View-type codes, equal to the CommentContent.type values that getItemViewType maps onto
     * them.
     */
    companion object {
        const val TEXT = 0
        const val IMAGE = 1
        const val AUDIO = 2
    }
    /**
     * Scroll percentage from the first shouldScrollToBottom call; it is kept afterwards, so every
     * later check is measured against that first reading.
     */
    private var initialPercentage: Int? = null
    /**
     * Resolved once, on first access, by looking up DetailsHolderManager with DETAILS_PLAYER_KEY;
     * it is null if that holder is not a LiveHolder.
     */
    val details: LiveDetailsBean? by lazy {
        (DetailsHolderManager.instance.getHolder(DETAILS_PLAYER_KEY) as? LiveHolder)?.liveDetailsBean
    }
    /**
     * Created by the first requestAudioFocus call and then reused by every audio row.
     */
    private var mAudioManager: AudioManager? = null
    private var mOnAudioFocusListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * A single player owned by the adapter, so starting one clip resets whatever another row had
     * loaded.
     */
    private val mediaPlayer = MediaPlayer()
    private var currentlyPlayingPosition = -1 // 当前正在播放的音频条目位置，-1表示没有播放
    /**
     * Binding is delegated to the holder subclass, and a null holder skips it.
     */
    override fun setViewData(holder: MessageAdapterViewHolder?, data: CommentContent?, position: Int) {
        holder?.bind(data)
    }

    /**
     * Image and text rows receive maxLine, audio rows do not, and an unknown view type falls back
     * to a text row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageAdapterViewHolder = when (viewType) {
        IMAGE -> {
            val binding = ItemLiveRoomChatImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImageViewHolder(binding, viewType, maxLine, needBackGround)
        }

        AUDIO -> {
            val binding = ItemLiveRoomChatAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AudioViewHolder(binding, viewType, needBackGround)
        }

        TEXT -> {
            val binding = ItemLiveRoomChatViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TextViewHolder(binding, viewType, maxLine, needBackGround)
        }

        else -> {
            val binding = ItemLiveRoomChatViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TextViewHolder(binding, viewType, maxLine, needBackGround)
        }
    }


    /**
     * 根据传入的RecyclerView来判断是否需要滚动到底部
     *
     * @param recyclerView RecyclerView实例
     * @param tolerance 可接受的滚动百分比
     * @return 如果满足条件返回true，否则返回false
     */
    private fun shouldScrollToBottom(recyclerView: RecyclerView, tolerance: Int): Boolean {
        // 计算可见范围
        val scrollExtent = recyclerView.computeVerticalScrollExtent()
        // 计算当前滚动位置的百分比
        val lastVisiblePercentage = (recyclerView.computeVerticalScrollOffset() * 100.0 / (recyclerView.computeVerticalScrollRange() - scrollExtent)).toInt()
        // Worked example: offset 900, range 2000 and extent 1000 give 900*100/1000 = 90, which is
        // recorded on the first call. A later reading of 86 with tolerance 5 gives 91 >= 90, which
        // is true, while 80 gives 85, which is false.
        if (initialPercentage == null) {
            initialPercentage = lastVisiblePercentage
        }
        // 当前滚动百分比加上可接受的百分比不小于首次记录的百分比时返回true
        return lastVisiblePercentage + tolerance >= initialPercentage!!
    }

    /**
     * A null list is replaced with an empty mutable one first, so the append has a target. If the
     * range insert throws, the whole list is refreshed instead.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun add(data: CommentContent?) {
        if (this.data == null) {
            setData(mutableListOf())
        }
        // Nothing is appended for a null item, so there is no insert to report.
        data ?: return
        data?.let { this@MessageAdapter.data?.add(it) }
        try {
            // The item was already appended, so the new item's index is size - 1.
            notifyItemRangeInserted(this.data.size - 1, 1)
        } catch (e: Exception) {
            notifyDataSetChanged()
        }
    }

    /**
     * A null dataList inserts nothing and reports an empty range at index 0.
     */
    fun addListAtTop(dataList: List<CommentContent>?) {
        if (data == null) {
            setData(mutableListOf())
        }
        dataList?.let { data?.addAll(0, it) }
        // The playing audio row moves down with the rows inserted above it.
        if (currentlyPlayingPosition != -1) currentlyPlayingPosition += dataList?.size ?: 0
        notifyItemRangeInserted(0, dataList?.size ?: 0)
    }

    /**
     * Returns null for an empty list or a position at or past the end, which getItemViewType then
     * treats as text.
     */
    private fun getItem(position: Int): CommentContent? {
        if (data.isNullOrEmpty() || position >= data.size) return null
        return data[position]
    }

    /**
     * For example, type 2 gives an AUDIO row, while a null item or type 5 gives a TEXT row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.type) {
            0 -> TEXT
            1 -> IMAGE
            2 -> AUDIO
            else -> TEXT
        }
    }

    /**
     * position must be a valid index, because removeAt throws otherwise; with a null list nothing
     * is removed or reported.
     */
    fun remove(position: Int) {
        data?.removeAt(position)?.let {
            notifyItemRangeRemoved(position, 1)
        }
    }

    /**
     * 根据需要滚动到底部
     *
     * @param recyclerView RecyclerView实例
     */
    fun scrollToBottomIfNeeded(recyclerView: RecyclerView) {
        // A tolerance of 5 lets the list sit up to five percentage points above the first recorded
        // position and still follow new messages.
        if (shouldScrollToBottom(recyclerView, 5)) {
            if (data.isNullOrEmpty()) return
            recyclerView.scrollToPosition(itemCount - 1)
        }
    }

    /**
     * If position is out of range the list is left unchanged, but every row is still redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(position: Int, newData: CommentContent) {
        if (position < (data?.size ?: 0)) {
            data[position] = newData
        }
        notifyDataSetChanged()
    }

    /**
     * Declared inner so the subclasses can reach the adapter's player, playing index and details;
     * the default bind does nothing.
     */
    open inner class MessageAdapterViewHolder(binding: ViewBinding, viewType: Int) : BaseRecycleViewHolder(binding.root, viewType) {
        open fun bind(item: CommentContent?) {}
    }

    inner class AudioViewHolder(private val binding: ItemLiveRoomChatAudioBinding, viewType: Int, var needBackGround: Boolean = true) : MessageAdapterViewHolder(binding, viewType) {

        @SuppressLint("SetTextI18n")
        override fun bind(item: CommentContent?) {
            if (item == null) return
            // The text content comes from the shared setTextStyle helper, using the lazily
            // resolved details.
            setTextStyle(details, item, binding.content)

            if (needBackGround) {
                // Theme 0 selects the light background, theme 2 the middle one and any other value
                // the dark one. The context must be a LiveRoomActivity or the cast throws.
                when ((binding.root.context as LiveRoomActivity).currentTheme) {
                    0 -> {
                        binding.root.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_chat_view_theme_light)
                    }

                    2 -> {
                        binding.root.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_chat_view_theme_middle)
                    }

                    else -> {//黑色
                        binding.root.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_chat_view_theme_dark)
                    }
                }
            } else {
                binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.transparent))
            }

            // For example, audioSecond 12 shows as 12s", and a null value shows as nulls".
            binding.textView6.text = "${item.audioSecond}s\""
            val minWidth = dp(45f)
            val second = item.audioSecond ?: 0
            // Clips of 5 seconds or less wrap their content. Longer clips grow linearly from 45dp
            // toward 116dp over 55 seconds and are clamped to that range, so 30 s gives about 45 +
            // 71*30/55 ≈ 83dp, and 55 s or more gives 116dp.
            val width =
                if (second > 5) {
                    var tempWidth = minWidth + ((dp(116f) - minWidth) * (second / 55.0)).toInt()
                    if (tempWidth > dp(116f)) {
                        tempWidth = dp(116f)
                    }
                    if (tempWidth < dp(45f)) {
                        tempWidth = dp(45f)
                    }
                    tempWidth
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }

            binding.textView6.layoutParams.width = width

            // Assigning the params back makes the view request a new layout, so the changed width
            // takes effect.
            binding.textView6.layoutParams = binding.textView6.layoutParams

            // layoutPosition is compared with currentlyPlayingPosition, so the play icon follows
            // the row's position, not the message itself; addListAtTop moves that position along
            // with the rows it inserts above.
            val isCurrentAudioPlaying = layoutPosition == currentlyPlayingPosition
            if (isCurrentAudioPlaying) {
                binding.textView6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_00, 0, 0, 0)
            } else {
                binding.textView6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_0, 0, 0, 0)
            }
            // isCurrentAudioPlaying is captured at bind time; every start or stop calls
            // notifyItemChanged, which rebinds the row and refreshes that captured value.
            binding.root.setOnClickListener {
                val previousPosition = currentlyPlayingPosition

                // Tapping the row that is playing resumes the video's sound, pauses the clip and
                // clears the playing index.
                if (isCurrentAudioPlaying) {
                    (binding.content.context as LiveRoomActivity).muteVideo(false)
                    pauseAudio()
                    currentlyPlayingPosition = -1
                } else {
                    // Tapping any other row first pauses the clip already playing, then loads this
                    // row's URL, using an empty string when there is none.
                    pauseAudio()
                    playAudio(item.audio ?: "")
                    currentlyPlayingPosition = layoutPosition
                }

                // The row that was playing rebinds to its idle icon. When the current row is
                // stopped, this is that same row, so one refresh is enough.
                if (previousPosition != -1) {
                    notifyItemChanged(previousPosition)
                }
                if (!isCurrentAudioPlaying) {
                    notifyItemChanged(layoutPosition)
                }
            }
        }

        /**
         * reset returns the shared player to its idle state so a new source can be set.
         * prepareAsync returns at once, and playback begins in the prepared listener. Each call
         * replaces the listeners, so they act on the most recent holder's binding.
         */
        private fun playAudio(audioUrl: String) {
            try {
                mediaPlayer.reset()
                mediaPlayer.setDataSource(audioUrl)
                mediaPlayer.prepareAsync()

                // When a clip finishes, the playing index is cleared, the row is redrawn idle and
                // the video's sound returns.
                mediaPlayer.setOnCompletionListener {
                    val previousPosition = currentlyPlayingPosition
                    currentlyPlayingPosition = -1
                    if (previousPosition != -1) {
                        notifyItemChanged(previousPosition)
                    }
                    (binding.content.context as LiveRoomActivity).muteVideo(false)
                }

                // Returning false lets MediaPlayer call the completion listener as well; by then
                // the index is already -1, so that call only unmutes again.
                mediaPlayer.setOnErrorListener { mp, what, extra ->
                    val previousPosition = currentlyPlayingPosition
                    currentlyPlayingPosition = -1
                    if (previousPosition != -1) {
                        notifyItemChanged(previousPosition)
                    }
                    (binding.content.context as LiveRoomActivity).muteVideo(false)
                    false
                }

                mediaPlayer.setOnPreparedListener {
                    // A row stopped while it was still preparing does not start.
                    if (currentlyPlayingPosition == -1) return@setOnPreparedListener
                    mediaPlayer.start()
                    (binding.content.context as LiveRoomActivity).muteVideo(true)
                }
                // Focus is requested while the clip is still preparing, before it starts.
                requestAudioFocus(binding.root.context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A clip that is still preparing is not touched here; the check on
         * currentlyPlayingPosition in the prepared listener decides whether it starts.
         */
        private fun pauseAudio() {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
            }
        }

        /**
         * The manager and listener are built from the first context that asks for focus. Transient
         * or permanent loss of focus only pauses the player, and other focus changes are ignored.
         */
        private fun requestAudioFocus(context: Context) {
            if (mAudioManager == null) {
                mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                mOnAudioFocusListener = AudioManager.OnAudioFocusChangeListener {
                    when (it) {
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {
                            try {
                                pauseAudio()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            try {
                // Uses the stream-based request for lasting focus on STREAM_MUSIC; any exception
                // is printed.
                mAudioManager?.requestAudioFocus(mOnAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rows for comments with pictures or videos, shown in a horizontal strip beneath the text.
     */
    inner class ImageViewHolder(private val binding: ItemLiveRoomChatImageBinding, viewType: Int, var maxLine: Int = Int.MAX_VALUE, var needBackGround: Boolean = true) : MessageAdapterViewHolder(binding, viewType) {
        override fun bind(item: CommentContent?) {
            if (item == null) return

            // Older comments carry only img URLs, so these are turned into type-1 MediaData
            // entries and written back onto the item, and later binds of the same item skip this
            // step.
            if (item.media.isNullOrEmpty() && !item.img.isNullOrEmpty()) {
                val list = mutableListOf<MediaData>()
                for (url in item.img!!) {
                    list.add(MediaData(1, url))
                }
                item.media = list
            }

            if (needBackGround) {
                when ((binding.root.context as LiveRoomActivity).currentTheme) {
                    0 -> {
                        binding.root.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_chat_view_theme_light)
                    }

                    2 -> {
                        binding.root.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_chat_view_theme_middle)
                    }

                    else -> {//黑色
                        binding.root.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_chat_view_theme_dark)
                    }
                }
            } else {
                binding.root.setBackgroundColor(Color.TRANSPARENT)
            }

            binding.content.maxLines = maxLine

            setTextStyle(details, item, binding.content)

            // Holders are recycled, so the divider is added only when none is present; without
            // this check a new 8dp divider would stack up on each bind.
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(NewsVideoDividerItemDecoration(binding.content.context, 0, dp(8f), false))
            }
            // A new ImageChatAdapter is built on every bind, loaded with the item's media list.
            binding.recyclerView.adapter = ImageChatAdapter().apply {
                setData(item.media)
                // Type 2 entries open the video dialog, which resumes the live video through its
                // callback.
                setOnItemClickListener { view, data, _ ->
                    if (data.type == 2) {
                        //视频
                        VideoPlayerDialog.show(
                            data.url ?: "",
                            (view.context as AppCompatActivity).supportFragmentManager
                        ) {
                            (view.context as LiveRoomActivity).resumeVideo()
                        }
                    } else {
                        // Any other type opens the picture browser with url, falling back to img
                        // and then to an empty string.
                        JumpUtils.activityJump(
                            binding.root.context,
                            "/NewsPicBrowseActivity",
                            bundleOf("STRING_ARRAY_KEY" to ((if (data.url.isNullOrEmpty()) data.img else data.url) ?: ""))
                        )
                    }
                }
            }

        }
    }

    /**
     * A null item leaves the row's views as they are, although the theme is still read first.
     */
    inner class TextViewHolder(private val binding: ItemLiveRoomChatViewBinding, viewType: Int, var maxLine: Int = Int.MAX_VALUE, var needBackGround: Boolean = true) : MessageAdapterViewHolder(binding, viewType) {
        override fun bind(item: CommentContent?) {
            val currentTheme = (binding.root.context as LiveRoomActivity).currentTheme
            if (item != null) {
                if (needBackGround) {
                    when (currentTheme) {
                        0 -> {
                            binding.root.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_chat_view_theme_light)
                        }

                        2 -> {
                            binding.root.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_chat_view_theme_middle)
                        }

                        else -> {//黑色
                            binding.root.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.bg_chat_view_theme_dark)
                        }
                    }
                } else {
                    binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.transparent))
                }
                binding.content.maxLines = maxLine
                setTextStyle(details, item, binding.content)
            }
        }
    }

}
