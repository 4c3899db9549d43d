/*
 * Runs LiveFullScreenActivity under Robolectric with a real ExoPlayer playing a bundled test clip
 * through a fake H.264 decoder, which is registered before each test. launch builds the start
 * intent, waits until the player reports the clip's duration and returns the activity. Each test
 * then checks the views chosen by the status string, lets the looper clock run, and taps a control
 * that finishes the activity with a result. assertResult checks the returned seek position and
 * playing flag. await and sleep advance Robolectric's main-looper clock in small steps while
 * ExoPlayer's threads catch up, up to a 10 s wall-clock limit.
 */
package com.pribevan.xsb_live.mvvm.view;

import static android.os.Looper.getMainLooper;
import static com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivity.ARGS_IS_STATUS;
import static com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivity.ARGS_PLAYER_STATUS;
import static com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivity.ARGS_SEEK_TO;
import static com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivity.ARGS_TITLE;
import static com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivity.ARGS_URL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** clip.mp4: 2 s of 64x36 H.264 at 5 fps, a key frame a second. */
@RunWith(RobolectricTestRunner.class)
public class LiveFullScreenActivityTest {
    /**
     * Must match the clip's length. launch waits for exactly this duration, and an ended replay
     * returns it as its position.
     */
    private static final long CLIP_MS = 2000;

    /** An H.264 decoder that passes samples through, as ExoPlayer's own Robolectric tests configure it. */
    @Before
    public void decoder() {
        // Clears ExoPlayer's cached decoder list so the codec registered below is found;
        // forgetDecoder clears it again so the next test starts fresh.
        MediaCodecUtil.clearDecoderInfoCache();
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        // Declares a decoder named test.avc that accepts AVC video and outputs the flexible YUV420
        // colour format.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc")
                .setCapabilities(CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // Gives 100,000-byte input and output buffers, and a codec that copies each input buffer
        // straight to the output.
        ShadowMediaCodec.addDecoder("test.avc",
                new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
    }

    @After
    public void forgetDecoder() {
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Test
    public void replay_showsTitleAndBar_resumesPausedAtSeek_returnsPositionOnFullScreenClick() {
        // A replay started paused at 1000 ms.
        LiveFullScreenActivity activity = launch("回放", 1000, false);
        VideoPlayerView video = activity.findViewById(R.id.videoPlayer);
        assertEquals("直播标题", ((TextView) activity.findViewById(R.id.liveTitle)).getText().toString());
        // For a replay, the activity's own full-screen button is hidden and the player's bottom
        // bar is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.ivFullScreen).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom_control).getVisibility());
        // Density is 1 at mdpi, so 45 dp is 45 px.
        assertEquals(45, video.getBottomControlHeight()); // 45 dp at mdpi
        assertEquals(R.mipmap.ic_hide_full_screen_living, shadowOf(
                ((ImageView) video.findViewById(R.id.img_full)).getDrawable()).getCreatedFromResId());
        // A replay must not loop; compare REPEAT_MODE_ONE for the not-started status below.
        assertEquals(Player.REPEAT_MODE_OFF, video.getPlayer().getRepeatMode());

        // launch never advanced the clock, so the delayed restore of position and play state runs
        // only now, 100 ms later. After it, the player sits at 1000 ms, paused, and the position
        // view's tag records 1000.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1000, video.getPlayer().getCurrentPosition());
        assertFalse(video.getPlayer().getPlayWhenReady());
        assertEquals(1000L, video.getPositionView().getTag(R.id.videoPosition));

        // The player bar's full-screen image finishes the activity with the current position and
        // paused state.
        video.findViewById(R.id.img_full).performClick();
        assertResult(activity, 1000, false);
    }

    @Test
    public void live_hidesBarAndPosition_playsOn_returnsPlayingOnIvFullScreen() {
        // Started playing from 500 ms.
        LiveFullScreenActivity activity = launch("直播中", 500, true);
        VideoPlayerView video = activity.findViewById(R.id.videoPlayer);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivFullScreen).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_control).getVisibility());
        // The bottom bar is hidden, so it contributes no height.
        assertEquals(0, video.getBottomControlHeight());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The 50 ms tolerance allows for playback that has already moved on past 500.
        assertEquals(500, video.getPlayer().getCurrentPosition(), 50); // playing on from there
        await(video::isPlaying);

        activity.findViewById(R.id.ivFullScreen).performClick();
        // a live stream carries no position: the caller picks the stream up where it is
        assertResult(activity, 0, true);
        assertEquals(Player.STATE_IDLE, video.getPlayer().getPlaybackState()); // released after the result
    }

    /** What an ended replay returns restarts the video when handed back; 未开始 then loops. */
    @Test
    public void endedVideo_returnsDurationPaused_whichRestartsFromZero_andNotStartedLoops() {
        // Starts playing 500 ms before the 2000 ms end, so it reaches STATE_ENDED quickly.
        LiveFullScreenActivity replay = launch("回放", 1500, true);
        ExoPlayer player = ((VideoPlayerView) replay.findViewById(R.id.videoPlayer)).getPlayer();
        await(() -> player.getPlaybackState() == Player.STATE_ENDED);
        // The back button also finishes with a result. An ended replay returns the full duration
        // and not-playing, even though it was started playing.
        replay.findViewById(R.id.ivBack).performClick();
        Intent ended = assertResult(replay, CLIP_MS, false);

        // Feeds the ended result back in as a not-started launch: seek 2000, paused. This status
        // must loop, restart from 0 and play.
        LiveFullScreenActivity notStarted = launch("未开始", ended.getLongExtra(ARGS_SEEK_TO, -1),
                ended.getBooleanExtra(ARGS_PLAYER_STATUS, true));
        VideoPlayerView video = notStarted.findViewById(R.id.videoPlayer);
        assertEquals(Player.REPEAT_MODE_ONE, video.getPlayer().getRepeatMode());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, video.getPlayer().getCurrentPosition(), 50);
        await(video::isPlaying);
        // Advances past the clip's end plus 500 ms, so a player without looping would have ended
        // and stopped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS + 500));
        await(video::isPlaying); // looped: an ended player would stay paused
        // This activity is never finished here, so the test releases the player itself.
        video.release();
    }

    /** Starts the screen as the live room does, once the player knows the clip's duration. */
    private static LiveFullScreenActivity launch(String status, long seekTo, boolean playing) {
        // Carries title, clip URL from the test resources, status string, start position and
        // playing flag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFullScreenActivity.class)
                .putExtra(ARGS_TITLE, "直播标题")
                .putExtra(ARGS_URL, LiveFullScreenActivityTest.class.getResource("/clip.mp4").toString())
                .putExtra(ARGS_IS_STATUS, status)
                .putExtra(ARGS_SEEK_TO, seekTo)
                .putExtra(ARGS_PLAYER_STATUS, playing);
        // setup() takes the activity through create, start and resume, so the player is built and
        // loading before this returns.
        LiveFullScreenActivity activity = Robolectric.buildActivity(LiveFullScreenActivity.class, intent).setup().get();
        ExoPlayer player = ((VideoPlayerView) activity.findViewById(R.id.videoPlayer)).getPlayer();
        // Polls only the main looper, without moving its clock, until ExoPlayer reports 2000 ms or
        // 10 s of real time pass.
        long end = System.currentTimeMillis() + 10_000;
        while (player.getDuration() != CLIP_MS && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle(); // no clock advance: the 100 ms restore waits
            sleep();
        }
        // Fails here if the duration never arrived within the time limit.
        assertEquals(CLIP_MS, player.getDuration());
        return activity;
    }

    /**
     * The defaults, -1 and the opposite of playing, are chosen so that a missing extra fails the
     * check. The result intent is returned so a test can hand it to a new launch.
     */
    private static Intent assertResult(Activity activity, long seekTo, boolean playing) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(seekTo, shadow.getResultIntent().getLongExtra(ARGS_SEEK_TO, -1));
        assertEquals(playing, shadow.getResultIntent().getBooleanExtra(ARGS_PLAYER_STATUS, !playing));
        return shadow.getResultIntent();
    }

    /** Playback runs on ExoPlayer's own threads, on Robolectric's clock: advance it a little at a time. */
    static void await(BooleanSupplier done) {
        // Each round moves the looper clock by 10 ms and sleeps 10 ms of real time so ExoPlayer's
        // threads can post back. The final assert turns a timeout into a test failure.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Turns an interruption into an AssertionError, so launch and await need no throws clause.
     */
    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
