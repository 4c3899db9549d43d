package com.pribevan.video;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.pribevan.xsb_live.R;

/**
 * The app's video player: an ExoPlayer drawing on a SurfaceView, under a bottom control bar with
 * the full-screen toggle (img_full) and the position, which positionView also carries as a Long
 * tag under R.id.videoPosition, kept current while playing. A live stream has no position.
 */
public class VideoPlayerView extends FrameLayout {

    /** The id handed to the control click listener for img_full. */
    public static final int CLICK_FULL_SCREEN = 1;

    public interface OnControlClickListener {
        /** Returns true when it consumed the click (the bar has no full-screen action of its own). */
        boolean onClick(View view, int id);
    }

    private final ExoPlayer player;
    private final View bottomControl;
    private final TextView positionView;
    /**
     * One Runnable instance, so removeCallbacks cancels exactly the tick that was posted.
     */
    private final Runnable updatePosition = this::updatePosition;
    private OnControlClickListener controlClickListener;
    private boolean isLive;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_player_view, this);
        bottomControl = findViewById(R.id.ll_bottom_control);
        positionView = findViewById(R.id.tv_position);
        player = new ExoPlayer.Builder(context).build();
        player.setVideoSurfaceView(findViewById(R.id.video_surface));
        // Every batch of player events (play, pause, seek, state change) refreshes the position
        // and then starts or stops the tick.
        player.addListener(new Player.Listener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                updatePosition();
            }
        });
        findViewById(R.id.img_full).setOnClickListener(v -> {
            if (controlClickListener != null) {
                // The result is not used; the bar does nothing else on this click.
                controlClickListener.onClick(v, CLICK_FULL_SCREEN);
            }
        });
    }

    /**
     * This sets a new media item and prepares it from the start. play() without a URL only
     * resumes.
     */
    public void play(String url) {
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Callbacks are removed first, so no pending tick reads a released player.
     */
    public void release() {
        removeCallbacks(updatePosition);
        player.release();
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public View getPositionView() {
        return positionView;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        positionView.setVisibility(isLive ? GONE : VISIBLE);
        // The tag is cleared so a live stream keeps no stale position. For other streams,
        // updatePosition sets it again.
        positionView.setTag(R.id.videoPosition, null);
        updatePosition();
    }

    public void setLoop(boolean loop) {
        player.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    /**
     * This returns the layout value, so it can be -1 or -2 (match/wrap) instead of px.
     */
    public int getBottomControlHeight() {
        return bottomControl.getLayoutParams().height;
    }

    /** The bar's height in px; 0 hides it. */
    public void setBottomControlHeight(int height) {
        ViewGroup.LayoutParams params = bottomControl.getLayoutParams();
        params.height = height;
        bottomControl.setLayoutParams(params);
        bottomControl.setVisibility(height == 0 ? GONE : VISIBLE);
    }

    public void setControlClickListener(OnControlClickListener listener) {
        controlClickListener = listener;
    }

    private void updatePosition() {
        // Removing the callback first keeps at most one tick pending.
        removeCallbacks(updatePosition);
        if (isLive) {
            return;
        }
        // once ended the position is the duration (the clock may have run a few ms past it)
        long position = player.getPlaybackState() == Player.STATE_ENDED
                ? player.getDuration() : player.getCurrentPosition();
        positionView.setTag(R.id.videoPosition, position);
        // formatElapsedTime takes seconds: 65000 ms shows "01:05".
        positionView.setText(DateUtils.formatElapsedTime(position / 1000));
        if (player.isPlaying()) {
            // The next tick lands on the next whole second: at 2300 ms it waits 700 ms.
            postDelayed(updatePosition, 1000 - position % 1000);
        }
    }
}
