/*
 * Exercises MessageAdapter inside a LiveRoomActivity started from JSON, reading rows back through
 * their view holders. The tests cover row types and backgrounds per room theme, the media
 * conversion, thumbnail taps that open a video dialog or a picture browser, audio bubble widths
 * with play and stop, and list edits followed by scrolling. Helpers find a row by adapter position
 * and its content or bubble TextView. Every tap or edit is followed by idle() before the next
 * assertion reads the rows.
 */
package com.pribevan.xsb_live.mvvm.view.adapter;

import static android.os.Looper.getMainLooper;
import static com.pribevan.xsb_live.mvvm.view.LiveRoomActivityTest.CLIP;
import static com.pribevan.xsb_mine.adapter.Host.idle;
import static com.pribevan.xsb_live.mvvm.view.LiveRoomActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent;
import com.pribevan.xsb_live.mvvm.model.bean.MediaData;
import com.pribevan.xsb_live.mvvm.view.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/** MessageAdapter as the live room shows it: the room's chat list (on a screen tall enough for every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class MessageAdapterTest {

    @Test
    public void rowsByType_backgroundPerThemeOrTransparent_imgTurnedIntoMediaOnce() {
        // Types 0, 1 and 2 plus an unknown 9. Theme 0 selects the light background.
        LiveRoomActivity room = launch("""
                {"theme": 0, "messages": [{"type": 0, "nickname": "张三", "content": "你好"},
                {"type": 1, "nickname": "李四", "content": "看图", "img": ["http://img/1.jpg", "http://img/2.jpg"]},
                {"type": 2, "nickname": "王五", "content": "语音", "audioSecond": 30},
                {"type": 9, "nickname": "赵六", "content": "新"}]}""");
        RecyclerView list = room.findViewById(R.id.recyclerView);
        assertTrue(row(list, 2) instanceof MessageAdapter.AudioViewHolder);
        // The unknown type 9 falls back to a plain text row.
        assertTrue(row(list, 3) instanceof MessageAdapter.TextViewHolder);
        TextView text = content(list, 0);
        // The nickname and a full-width colon precede the content.
        assertEquals("张三：你好", text.getText().toString());
        // The span covering the first three characters, the two-character nickname plus the colon,
        // is orange. The rest keeps the text colour checked next.
        assertEquals(0xFFE65100, ((Spanned) text.getText()).getSpans(0, 3, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(0xFF333333, text.getCurrentTextColor());
        assertBackgrounds(list, R.drawable.bg_chat_view_theme_light);

        // The message's img URLs have been turned into MediaData entries: two URLs give two
        // entries, in order.
        CommentContent image = ((MessageAdapter) list.getAdapter()).getData().get(1);
        List<MediaData> media = image.getMedia();
        assertEquals(2, media.size());
        assertEquals("http://img/2.jpg", media.get(1).getUrl());
        // The picture row holds its own nested list with one thumbnail per media entry.
        assertEquals(2, ((RecyclerView) row(list, 1).itemView.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Theme 2 gives the middle background and theme 5 the dark one. After each rebind,
        // getMedia still returns the same list, so the conversion ran only once.
        room.setCurrentTheme(2);
        list.getAdapter().notifyDataSetChanged();
        idle();
        assertBackgrounds(list, R.drawable.bg_chat_view_theme_middle);
        assertSame(media, image.getMedia());
        room.setCurrentTheme(5);
        list.getAdapter().notifyDataSetChanged();
        idle();
        assertBackgrounds(list, R.drawable.bg_chat_view_theme_dark);

        // An adapter built directly with these arguments, instead of by the room, gives rows a
        // ColorDrawable of colour 0, which is fully transparent.
        MessageAdapter plain = new MessageAdapter(Integer.MAX_VALUE, false);
        plain.setData(((MessageAdapter) list.getAdapter()).getData());
        list.setAdapter(plain);
        idle();
        for (int i = 0; i < 3; i++) {
            assertEquals(0, ((ColorDrawable) row(list, i).itemView.getBackground()).getColor());
        }
    }

    @Test
    public void videoTapPlaysInDialogAndResumesRoom_pictureTapOpensBrowser() {
        // A video entry whose URL is CLIP, and a picture entry with only an image URL.
        LiveRoomActivity room = launch("""
                {"messages": [{"type": 1, "nickname": "李四", "content": "现场", "media": [
                {"type": 2, "url": "%s", "img": ""}, {"type": 1, "url": "", "img": "http://img/p.jpg"}]}]}""".formatted(CLIP));
        RecyclerView thumbs = row(room.findViewById(R.id.recyclerView), 0).itemView.findViewById(R.id.recyclerView);
        ExoPlayer roomPlayer = ((VideoPlayerView) room.findViewById(R.id.videoPlayer)).getPlayer();
        assertTrue(roomPlayer.getPlayWhenReady());

        // Tapping the video thumbnail opens the VideoPlayerDialog and pauses the room's player
        // underneath.
        thumbs.getChildAt(0).performClick();
        idle();
        assertFalse(roomPlayer.getPlayWhenReady()); // paused under the dialog
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("VideoPlayerDialog");
        ExoPlayer dialogPlayer = ((VideoPlayerView) dialog.getView()).getPlayer();
        assertEquals(CLIP, dialogPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        // Dismissing the dialog resumes the room's player and releases the dialog's player.
        dialog.dismiss();
        idle();
        assertTrue(roomPlayer.getPlayWhenReady());
        assertEquals(Player.STATE_IDLE, dialogPlayer.getPlaybackState()); // released

        // The picture thumbnail starts the browser through an app URI and passes the image URL as
        // a single string extra.
        thumbs.getChildAt(1).performClick();
        idle();
        Intent browser = shadowOf(room).getNextStartedActivity();
        assertEquals("xsbnews://app/NewsPicBrowseActivity", browser.getDataString());
        assertEquals("http://img/p.jpg", browser.getStringExtra("STRING_ARRAY_KEY"));
    }

    @Test
    public void audioBubbleFollowsSeconds_tapPlaysMuted_secondTapStops_completionClears() {
        // Registers this URL as a 1000 ms clip with no preparation delay, so the second round can
        // play it to the end in one second of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://a/30.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        LiveRoomActivity room = launch("""
                {"messages": [{"type": 2, "audioSecond": 3}, {"type": 2, "audio": "http://a/30.mp3", "audioSecond": 30},
                {"type": 2, "audioSecond": 90}]}""");
        RecyclerView list = room.findViewById(R.id.recyclerView);
        ExoPlayer roomPlayer = ((VideoPlayerView) room.findViewById(R.id.videoPlayer)).getPlayer();
        // The bubble text is the seconds, an s and a closing quote.
        assertEquals("30s\"", bubble(list, 1).getText().toString());
        assertEquals(-2, bubble(list, 0).getLayoutParams().width); // WRAP_CONTENT up to 5 s
        // Worked: 71 * 30 = 2130, and 2130 / 55 truncates to 38, so the width is 83 px at density
        // 1.
        assertEquals(45 + 38, bubble(list, 1).getLayoutParams().width); // dp at mdpi: 45 + 71 * 30 / 55
        // 116 is 45 + 71, the width the formula reaches at 55 s, so 90 s does not grow the bubble
        // past it.
        assertEquals(116, bubble(list, 2).getLayoutParams().width);

        // Both rounds begin with a tap that shows the playing icon live_00 and mutes the room's
        // player. Round 0 stops with a second tap, round 1 lets the clip finish, and either way
        // the icon returns to live_0 and the volume to 1.
        for (int round = 0; round < 2; round++) {
            click(list, 1);
            assertIcon(list, 1, R.drawable.live_00);
            assertEquals(0f, roomPlayer.getVolume(), 0);
            if (round == 0) {
                click(list, 1); // stop
            } else {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000)); // played to the end
            }
            assertIcon(list, 1, R.drawable.live_0);
            assertEquals(1f, roomPlayer.getVolume(), 0);
        }
    }

    @Test
    public void addAddListAtTopRemoveUpdate_changeTheShownList_scrollToBottomShowsTheLast() {
        // An empty JSON object gives a room with an empty chat list.
        LiveRoomActivity room = launch("{}");
        RecyclerView list = room.findViewById(R.id.recyclerView);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        adapter.add(message("甲"));
        idle();
        assertShown(list, "甲");
        adapter.add(message("乙"));
        idle();
        assertShown(list, "甲", "乙");
        // A null message, and below a null list, are both ignored.
        adapter.add(null);
        idle();
        assertShown(list, "甲", "乙");
        adapter.addListAtTop(List.of(message("丙")));
        adapter.addListAtTop(null);
        idle();
        assertShown(list, "丙", "甲", "乙");
        // remove(1) drops 甲, giving 丙 and 乙. update(1) then replaces 乙 with 丁, and update(5) is
        // past the end and leaves the list unchanged.
        adapter.remove(1);
        adapter.update(1, message("丁"));
        adapter.update(5, message("戊"));
        idle();
        assertShown(list, "丙", "丁");

        // Adds 30 more rows, making 32, so the last index is 31 and sits below the visible area
        // until the scroll.
        for (int i = 0; i < 30; i++) adapter.add(message("己" + i));
        idle();
        adapter.scrollToBottomIfNeeded(list);
        idle();
        assertEquals(31, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Returns null for a position that isn't laid out, which is why the screen is made tall
        // enough for every row these tests read.
        return list.findViewHolderForAdapterPosition(position);
    }

    private static TextView content(RecyclerView list, int position) {
        return row(list, position).itemView.findViewById(R.id.content);
    }

    private static TextView bubble(RecyclerView list, int position) {
        return row(list, position).itemView.findViewById(R.id.textView6);
    }

    private static void click(RecyclerView list, int position) {
        row(list, position).itemView.performClick();
        idle();
    }

    private static void assertIcon(RecyclerView list, int position, int icon) {
        // Index 0 of the compound drawables is the bubble's left-hand icon.
        assertEquals(icon, shadowOf(bubble(list, position).getCompoundDrawables()[0]).getCreatedFromResId());
    }

    private static void assertBackgrounds(RecyclerView list, int background) {
        // Checks only the first four rows, matching the four-message room it is used with.
        for (int i = 0; i < 4; i++) {
            assertEquals(background, shadowOf(row(list, i).itemView.getBackground()).getCreatedFromResId());
        }
    }

    private static void assertShown(RecyclerView list, String... names) {
        // Counts laid-out children, which equals the item count only while every row fits on
        // screen.
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i] + "：说", content(list, i).getText().toString());
        }
    }

    private static CommentContent message(String name) {
        // Content is always 说, so each shown row reads as the name, a full-width colon and 说.
        CommentContent message = new CommentContent();
        message.setNickname(name);
        message.setContent("说");
        return message;
    }
}
