/*
 * Opens LiveRoomActivity from a JSON details string and checks its bound views, its chat list, and
 * the hand-over of playback to LiveFullScreenActivity and back. It reuses the decoder setup and
 * await from LiveFullScreenActivityTest. CLIP and launch are public so MessageAdapterTest can
 * start rooms the same way. The round trip is driven by hand: the intent the room started is built
 * into a full-screen activity, and that activity's result is fed back with receiveResult, so both
 * players run in one test.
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
import static com.pribevan.xsb_live.mvvm.view.LiveFullScreenActivityTest.await;
import static com.pribevan.xsb_mine.adapter.Host.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.databinding.ActivityLiveVerticalRoomBinding;
import com.pribevan.xsb_live.databinding.ViewLiveBannerPageBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {
    /**
     * A resource URL string, so it can be compared directly with the URL extra the room passes on.
     */
    public static final String CLIP = LiveRoomActivityTest.class.getResource("/clip.mp4").toString();

    @Before
    public void decoder() {
        // Calls the other test's @Before method on a throwaway instance; the codec it registers is
        // held by the shadow classes, not by that instance.
        new LiveFullScreenActivityTest().decoder();
    }

    @After
    public void forgetDecoder() {
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Test
    public void opensBound_playsStream_fullScreenRoundTripResumesAtReturnedPositionAndState() {
        // The %s in the text block is filled with CLIP; one chat message should give one row.
        LiveRoomActivity room = launch("""
                {"title": "发布会", "url": "%s", "status": "回放", "messages": [{"nickname": "张三", "content": "你好"}]}
                """.formatted(CLIP));
        // Binds to the view tree the activity already inflated, as the first child of the content
        // frame, so these fields reach the live views.
        ActivityLiveVerticalRoomBinding binding = ActivityLiveVerticalRoomBinding.bind(
                ((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(1, binding.includeTabView.recyclerView.getAdapter().getItemCount());
        // Inflates a banner page on its own to check that its cardView contains banner_image.
        assertTrue(ViewLiveBannerPageBinding.inflate(LayoutInflater.from(room)).cardView.findViewById(R.id.banner_image) != null);

        ExoPlayer player = binding.videoPlayer.getPlayer();
        // 2000 is the clip's duration; the room starts playing without being told to.
        await(() -> player.getDuration() == 2000 && player.isPlaying());
        player.seekTo(500);
        await(player::isPlaying); // a seek buffers before it plays on
        binding.ivFullScreen.performClick();
        Intent started = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(LiveFullScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("发布会", started.getStringExtra(ARGS_TITLE));
        assertEquals(CLIP, started.getStringExtra(ARGS_URL));
        assertEquals("回放", started.getStringExtra(ARGS_IS_STATUS));
        // The 100 ms tolerance allows for playback that has moved on since the seek to 500.
        assertEquals(500, started.getLongExtra(ARGS_SEEK_TO, -1), 100);
        assertTrue(started.getBooleanExtra(ARGS_PLAYER_STATUS, false));
        // The room pauses its own player once full screen starts.
        assertFalse(player.getPlayWhenReady()); // the full-screen player takes over

        // full screen: paused at 1.5 s, then back
        LiveFullScreenActivity full = Robolectric.buildActivity(LiveFullScreenActivity.class, started).setup().get();
        ExoPlayer fullPlayer = ((VideoPlayerView) full.findViewById(R.id.videoPlayer)).getPlayer();
        await(() -> fullPlayer.getDuration() == 2000);
        // Lets the full-screen player's delayed restore run before it is paused and moved to 1500
        // ms, so the result carries 1500, paused.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        fullPlayer.pause();
        fullPlayer.seekTo(1500);
        idle();
        full.findViewById(R.id.ivBack).performClick();
        // Hands the full-screen result to the room as Android would. The room then seeks its
        // player to 1500 and keeps it paused.
        shadowOf(room).receiveResult(started, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        assertEquals(1500, player.getCurrentPosition());
        assertFalse(player.getPlayWhenReady());

        // a live stream carries no position: it goes on where it is
        LiveRoomActivity live = launch("{\"url\": \"%s\", \"status\": \"直播中\"}".formatted(CLIP));
        ExoPlayer livePlayer = ((VideoPlayerView) live.findViewById(R.id.videoPlayer)).getPlayer();
        // Waits for at least 400 ms of play, so the later check can show the position was not
        // reset.
        await(() -> livePlayer.getCurrentPosition() >= 400);
        live.findViewById(R.id.ivFullScreen).performClick();
        // A live room passes 0 rather than its current position.
        assertEquals(0, shadowOf(live).getNextStartedActivityForResult().intent.getLongExtra(ARGS_SEEK_TO, -1));
        // A live result carries 0 and playing, and the room must keep its own position rather than
        // seek to 0.
        shadowOf(live).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(ARGS_SEEK_TO, 0L).putExtra(ARGS_PLAYER_STATUS, true));
        assertTrue(livePlayer.getCurrentPosition() >= 400);
        assertTrue(livePlayer.getPlayWhenReady());
    }

    /** The room from its JSON, started as the app starts it. */
    public static LiveRoomActivity launch(String json) {
        // The whole room description travels as a JSON string in ARGS_DETAILS.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.ARGS_DETAILS, json);
        return Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
    }
}
