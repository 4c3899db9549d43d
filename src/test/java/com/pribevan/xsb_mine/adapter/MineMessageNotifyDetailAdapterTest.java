/*
 * Exercises MineMessageNotifyDetailAdapter: header rows, comment rows with nested replies, and
 * action buttons whose visibility depends on the comment mode, on whether a comment belongs to the
 * signed-in account and on whether it is shown in the mine list. show sets the mode, then a
 * listener that records every action, then the data, before handing the adapter to Host. Ownership
 * comes from Host.signIn, whose account id is put into user_id.
 */
package com.pribevan.xsb_mine.adapter;

import static com.pribevan.xsb_mine.adapter.Host.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineMessageNotifyDetailComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MineMessageNotifyDetailAdapterTest {
    /**
     * Each reported action as adapter, row view, position, comment and action code; the action
     * view is left out.
     */
    final List<Object[]> actions = new ArrayList<>();

    static MineMessageNotifyDetailComment comment(int listType, String content, String userId, boolean inMine) {
        MineMessageNotifyDetailComment c = new MineMessageNotifyDetailComment();
        c.list_type = listType;
        c.content = content;
        c.nickname = "昵称";
        c.user_id = userId;
        c.isInMine = inMine;
        return c;
    }

    RecyclerView show(int commentMode, MineMessageNotifyDetailComment... comments) {
        MineMessageNotifyDetailAdapter adapter = new MineMessageNotifyDetailAdapter();
        // Mode 1 is needed for the reply button; mode 0 is used where it must stay hidden.
        adapter.setCommentMode(commentMode);
        adapter.setListener((a, itemView, actionView, pos, comment, action) ->
                actions.add(new Object[]{a, itemView, pos, comment, action}));
        adapter.setData(Arrays.asList(comments));
        return Host.show(adapter);
    }

    static int visibility(BaseRecycleViewHolder row, int id) {
        return row.getView(id).getVisibility();
    }

    @Test
    public void headerRowsUseHeaderLayout_commentRowsInflateTheirStubOnce_andBindReplies() {
        MineMessageNotifyDetailComment withReplies = comment(0, "评论", "u1", false);
        withReplies.children = Arrays.asList(comment(0, "回复一", "u2", false), comment(0, "回复二", "u3", false));
        // List types 1 and 2 make header rows; list type 0 makes a comment row.
        RecyclerView list = show(0, comment(1, "全部评论", null, false), comment(2, "精选评论", null, false), withReplies);

        for (int i = 0; i < 2; i++) {
            assertTrue(row(list, i).itemView instanceof TextView);
            // Header rows are a bare TextView and have none of the comment row's views.
            assertNull(row(list, i).getView(R.id.rtv_name));
        }
        assertEquals("精选评论", ((TextView) row(list, 1).itemView).getText().toString());
        BaseRecycleViewHolder item = row(list, 2);
        assertEquals("评论", ((TextView) item.getView(R.id.rtv_title)).getText().toString());
        // The comment ViewStub has been inflated, so it is no longer found by its id.
        assertNull(item.getView(R.id.vs_comment));
        RecyclerView replies = item.getView(R.id.rlv_replay);
        // Children bind into a nested list run by MineReplyAdapter.
        assertTrue(replies.getAdapter() instanceof MineReplyAdapter);
        assertEquals("回复二", ((TextView) row(replies, 1).getView(R.id.rtv_title)).getText().toString());

        Host.click(row(replies, 1).getView(R.id.itl_zan));
        // A like tap in a reply reports the reply adapter as source, the reply's position 1 and
        // action code 2.
        assertSame(replies.getAdapter(), actions.get(0)[0]);
        assertEquals(1, actions.get(0)[2]);
        assertEquals(2, actions.get(0)[4]);
    }

    @Test
    public void ownCommentInMine_showsDeleteReplyFeatured_eachReportingItsAction() {
        String me = Host.signIn();
        MineMessageNotifyDetailComment mine = comment(0, "我的评论", me, true);
        // is_selected 1 shows the featured label as 已精选.
        mine.is_selected = 1;
        // Mode 1 with both comments in mine: only the one whose user_id equals the signed-in id
        // gets delete, reply and featured buttons.
        RecyclerView list = show(1, mine, comment(0, "别人的评论", "other", true));

        BaseRecycleViewHolder own = row(list, 0);
        assertEquals(View.VISIBLE, visibility(own, R.id.rtv_del));
        assertEquals(View.VISIBLE, visibility(own, R.id.rtv_replay));
        assertEquals(View.VISIBLE, visibility(own, R.id.rtv_isJingXuan));
        assertEquals("已精选", ((TextView) own.getView(R.id.rtv_isJingXuan)).getText().toString());
        // In mine the like button stays hidden, even on the own comment.
        assertEquals(View.GONE, visibility(own, R.id.itl_zan));
        Host.click(own.getView(R.id.rtv_del));
        Host.click(own.getView(R.id.rtv_replay));
        // Delete reports action 0 and reply action 1, both with the same row view, position 0 and
        // bean.
        assertEquals(0, actions.get(0)[4]);
        assertEquals(1, actions.get(1)[4]);
        for (Object[] action : actions) {
            assertSame(own.itemView, action[1]);
            assertEquals(0, action[2]);
            assertSame(mine, action[3]);
        }

        BaseRecycleViewHolder others = row(list, 1);
        for (int id : new int[]{R.id.rtv_del, R.id.rtv_replay, R.id.rtv_isJingXuan, R.id.itl_zan}) {
            assertEquals(View.GONE, visibility(others, id));
        }
    }

    @Test
    public void replyNeedsCommentMode1_likeShowsOutsideMineWithCountOrDefaultLabel() {
        String me = Host.signIn();
        MineMessageNotifyDetailComment liked = comment(0, "热评", "other", false);
        liked.is_liked = 1;
        liked.like_num = 12345;
        // Mode 0 with an own comment in mine, someone else's liked comment, and an own comment
        // outside mine.
        RecyclerView list = show(0, comment(0, "我的评论", me, true), liked, comment(0, "新评", me, false));

        assertEquals(View.VISIBLE, visibility(row(list, 0), R.id.rtv_del));
        // In mode 0 the own comment still offers delete but not reply.
        assertEquals(View.GONE, visibility(row(list, 0), R.id.rtv_replay));
        ImgTextLayout zan = row(list, 1).getView(R.id.itl_zan);
        assertEquals(View.VISIBLE, zan.getVisibility());
        assertTrue(zan.isChoose());
        // is_liked 1 marks the like as chosen, and like_num 12345 is shortened to 1.2万.
        assertEquals("1.2万", zan.getText().toString());
        ImgTextLayout zanMine = row(list, 2).getView(R.id.itl_zan);
        assertEquals(View.VISIBLE, zanMine.getVisibility());
        assertFalse(zanMine.isChoose());
        // With like_num left unset the label falls back to 赞.
        assertEquals("赞", zanMine.getText().toString());
        // Outside mine no delete button shows, even for the own comment.
        assertEquals(View.GONE, visibility(row(list, 2), R.id.rtv_del));
        assertNotNull(row(list, 2).getView(R.id.rlv_replay));
    }
}
