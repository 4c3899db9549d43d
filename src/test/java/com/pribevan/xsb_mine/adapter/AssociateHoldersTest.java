/*
 * Checks how AssociateCommentHolder and AssociateMessageHolder bind an AssociateBean into the
 * shared association row layout. show wraps the beans in a BaseRecyclerAdapter whose holder type
 * and bindAssociate call are both picked by one flag, places it in a Host activity, and row then
 * fetches the bound holder by position. The tests read bound texts and visibilities back by view
 * id, wait for image loads where an image matters, and trace an image tap to the started picture
 * browser intent.
 */
package com.pribevan.xsb_mine.adapter;

import static com.pribevan.xsb_mine.adapter.Host.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.AssociateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The very tall screen lets the RecyclerView lay out every row, so row finds a holder for each
 * position instead of null past the visible ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AssociateHoldersTest {

    /**
     * Message text and sender name carry the type number, e.g. type 1 gives 消息1 and 用户1;
     * created_at lies five minutes back, so the relative time reads 5分钟前.
     */
    static AssociateBean bean(int type, String thread, String comment, List<String> links) {
        AssociateBean b = new AssociateBean();
        b.message_type = type;
        b.message_content = "消息" + type;
        b.created_at = System.currentTimeMillis() - 5 * 60_000;
        b.thread_content = thread;
        b.comment_content = comment;
        b.comment_links = links;
        b.from_account_name = "用户" + type;
        b.parent_comment_content = "上级评论";
        return b;
    }

    static RecyclerView show(boolean message, AssociateBean... beans) {
        return Host.show(new BaseRecyclerAdapter<AssociateBean, BaseRecycleViewHolder>(Arrays.asList(beans), R.layout.xsb_mine_item_association) {
            @Override
            public BaseRecycleViewHolder getViewHolder(View itemView, int viewType) {
                // Both holder types inflate the same layout; the cast in setViewData relies on
                // this method having made the holder that matches the same flag.
                return message ? new AssociateMessageHolder(itemView, viewType) : new AssociateCommentHolder(itemView, viewType);
            }

            @Override
            protected void setViewData(BaseRecycleViewHolder holder, AssociateBean item, int position) {
                if (message) ((AssociateMessageHolder) holder).bindAssociate(position, item);
                else ((AssociateCommentHolder) holder).bindAssociate(position, item);
            }
        });
    }

    static String text(BaseRecycleViewHolder row, int id) {
        return ((TextView) row.getView(id)).getText().toString();
    }

    static int visibility(BaseRecycleViewHolder row, int id) {
        return row.getView(id).getVisibility();
    }

    @Test
    public void commentHolder_bindsMessage_andImageTapOpensBrowserAtTappedImage() throws Exception {
        List<String> links = Arrays.asList(Host.png(), Host.png());
        BaseRecycleViewHolder row = row(show(false, bean(1, "帖子", "好文", links)), 0);
        assertEquals("消息1", text(row, R.id.rtv_content));
        assertEquals("5分钟前", text(row, R.id.rtv_time));
        assertEquals("好文", text(row, R.id.rtv_original));
        // Two links give a visible image list with two rows.
        RecyclerView images = row.getView(R.id.rcv_image_comment);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(2, images.getAdapter().getItemCount());
        ImageView second = row(images, 1).getView(R.id.iv_comment);
        // Waits until the image loader has set the second image's drawable before it is tapped.
        Host.await(() -> second.getDrawable() != null);

        // Tapping image 1 opens the picture browser with every link as a list and the tapped link,
        // links.get(1), as the single string.
        Host.click(row(images, 1).itemView);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("xsbnews://app/NewsPicBrowseActivity", intent.getDataString());
        assertEquals(new ArrayList<>(links), intent.getStringArrayListExtra("STRING_ARRAY_LIST_KEY"));
        assertEquals(links.get(1), intent.getStringExtra("STRING_KEY"));
    }

    @Test
    public void commentHolder_originalLineFollowsMessageType() {
        // The rows trace which source fills the original line: type 5 shows the thread text, type
        // 15 with an empty thread and type 16 hide it, and type 2 shows the comment text but hides
        // the line when that text is empty.
        RecyclerView list = show(false,
                bean(5, "帖子标题", "评论", null),
                bean(15, "", "评论", null),
                bean(16, "帖子标题", "评论", null),
                bean(2, "帖子标题", "", null),
                bean(2, "帖子标题", "回复内容", new ArrayList<>()));
        assertEquals("帖子标题", text(row(list, 0), R.id.rtv_original));
        assertEquals(View.GONE, visibility(row(list, 1), R.id.rtv_original));
        assertEquals(View.GONE, visibility(row(list, 2), R.id.rtv_original));
        assertEquals(View.GONE, visibility(row(list, 3), R.id.rtv_original));
        assertEquals("回复内容", text(row(list, 4), R.id.rtv_original));
        assertEquals(View.VISIBLE, visibility(row(list, 4), R.id.rtv_original));
        // Null or empty link lists keep the image list hidden on every row.
        for (int i = 0; i < 5; i++) assertEquals(View.GONE, visibility(row(list, i), R.id.rcv_image_comment));

        // a recycled holder: a type-16 row keeps none of the type-15 row's thread text
        AssociateCommentHolder reused = (AssociateCommentHolder) row(show(false, bean(15, "帖子标题", "评论", null)), 0);
        // Rebinding the same holder shows the old text is cleared to an empty string, not only
        // hidden.
        reused.bindAssociate(0, bean(16, "", "评论", null));
        assertEquals("", text(reused, R.id.rtv_original));
        assertEquals(View.GONE, visibility(reused, R.id.rtv_original));
    }

    @Test
    public void messageHolder_bindsSenderTypeTextAndBothImageLists() throws Exception {
        AssociateBean commented = bean(1, "我的帖子", "评论了", Arrays.asList(Host.png()));
        commented.from_account_portrait = Host.png();
        AssociateBean replied = bean(2, "我的帖子", "回复了", null);
        replied.parent_links = Arrays.asList(Host.png(), Host.png());
        // Types 1 to 4 map to the four description texts checked below; types 3 and 4 carry only a
        // thread or only a comment.
        RecyclerView list = show(true, commented, replied, bean(3, "被赞帖子", null, null), bean(4, null, "被赞评论", null));

        BaseRecycleViewHolder first = row(list, 0);
        ImageView avatar = first.getView(R.id.civ_header);
        // from_account_portrait feeds the avatar; a set drawable means its load finished.
        Host.await(() -> avatar.getDrawable() != null);
        assertEquals("用户1", text(first, R.id.rtv_userName));
        assertEquals("评论了你的帖子", text(first, R.id.rtv_userName_desc));
        assertEquals("评论了", text(first, R.id.rtv_content));
        // For type 1 the original line is the thread text, and only the bean's own comment links
        // are shown.
        assertEquals("我的帖子", text(first, R.id.rtv_original));
        assertEquals(View.VISIBLE, visibility(first, R.id.rcv_image_comment));
        assertEquals(View.GONE, visibility(first, R.id.rcv_parent_image_comment));

        BaseRecycleViewHolder second = row(list, 1);
        assertEquals("回复了你的评论", text(second, R.id.rtv_userName_desc));
        // For type 2 the original line is parent_comment_content and parent_links are shown
        // instead of the comment images; a second parent row exists, so both links were bound.
        assertEquals("上级评论", text(second, R.id.rtv_original));
        assertEquals(View.GONE, visibility(second, R.id.rcv_image_comment));
        RecyclerView parentImages = second.getView(R.id.rcv_parent_image_comment);
        assertEquals(View.VISIBLE, parentImages.getVisibility());
        assertNotNull(row(parentImages, 1));

        assertEquals("赞了你的帖子", text(row(list, 2), R.id.rtv_userName_desc));
        // A null comment hides the content line for type 3, while type 4 puts its comment into the
        // original line.
        assertEquals(View.GONE, visibility(row(list, 2), R.id.rtv_content));
        assertEquals("被赞帖子", text(row(list, 2), R.id.rtv_original));
        assertEquals("赞了你的评论", text(row(list, 3), R.id.rtv_userName_desc));
        assertEquals("被赞评论", text(row(list, 3), R.id.rtv_original));
    }
}
