/*
 * Checks how NewsForumCommentAdapter binds a MineForumCommentBean for a comment on a post and for
 * a reply to a comment, how the review status is appended to the text, and where taps lead: the
 * post link, the reply list route, a toast for deleted targets, or the delete listener. show sets
 * a listener that records each delete request, fills the adapter and lays it out through Host;
 * nextStarted takes the next started activity from the application shadow.
 */
package com.pribevan.xsb_mine.adapter;

import static com.pribevan.xsb_mine.adapter.Host.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineForumCommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewsForumCommentAdapterTest {
    /**
     * Each delete request as position and bean.
     */
    final List<Object[]> deleted = new ArrayList<>();

    static MineForumCommentBean.User user(String name) {
        MineForumCommentBean.User user = new MineForumCommentBean.User();
        user.nickname = name;
        return user;
    }

    /**
     * Every bean quotes both a linked post and a comment; the deleted-target cases set one of them
     * to null.
     */
    static MineForumCommentBean bean(String replyId, int status) {
        MineForumCommentBean bean = new MineForumCommentBean();
        bean.replyId = replyId;
        bean.status = status;
        bean.content = "内容" + replyId;
        // A creation time of now binds as 刚刚.
        bean.createTime = System.currentTimeMillis();
        bean.postUser = user("楼主");
        bean.replyUser = user("小明");
        bean.postListQuoteVO = new MineForumCommentBean.PostListQuoteVO();
        bean.postListQuoteVO.title = "帖子标题";
        bean.postListQuoteVO.url = "https://example.com/post/1";
        bean.replyQuoteVO = new MineForumCommentBean.ReplyQuoteVO();
        bean.replyQuoteVO.content = "原评论";
        return bean;
    }

    RecyclerView show(MineForumCommentBean... beans) {
        NewsForumCommentAdapter adapter = new NewsForumCommentAdapter()
                .setListener((position, bean) -> deleted.add(new Object[]{position, bean}));
        adapter.setData(Arrays.asList(beans));
        return Host.show(adapter);
    }

    static String text(BaseRecycleViewHolder row, int id) {
        return ((TextView) row.getView(id)).getText().toString();
    }

    static Intent nextStarted() {
        // Takes the intent off the shadow's queue, so a later call returns null unless another
        // activity was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void commentAndReplyRows_bindTexts_openPostAndReplyList_reportDelete() {
        // replyId 0 binds as a comment on the post and 9 as a reply to a comment; status 1 and 3
        // add different review suffixes.
        MineForumCommentBean comment = bean("0", 1);
        MineForumCommentBean reply = bean("9", 3);
        // allowReplyImg 0 becomes showCommentPic false in the reply list intent.
        reply.postListQuoteVO.allowReplyImg = 0;
        RecyclerView list = show(comment, reply);

        BaseRecycleViewHolder first = row(list, 0);
        assertEquals("评论了", text(first, R.id.rtv_status));
        assertEquals("楼主", text(first, R.id.rtv_name));
        assertEquals("的帖子", text(first, R.id.rtv_type));
        assertEquals("刚刚", text(first, R.id.rtv_time));
        assertEquals("内容0 待审核", text(first, R.id.rtv_content));
        // A comment row hides the quoted-comment block.
        assertEquals(View.GONE, first.getView(R.id.ll_comment).getVisibility());
        assertEquals("帖子标题", text(first, R.id.rtv_forumTitle));
        Host.click(first.getView(R.id.ll_forum));
        Intent post = nextStarted();
        assertEquals(Intent.ACTION_VIEW, post.getAction());
        assertEquals("https://example.com/post/1", post.getDataString());
        Host.click(first.getView(R.id.rtv_content));
        // Tapping the content of a comment row opens nothing.
        assertNull(nextStarted());

        BaseRecycleViewHolder second = row(list, 1);
        assertEquals("回复了", text(second, R.id.rtv_status));
        assertEquals("小明", text(second, R.id.rtv_name));
        assertEquals("的评论", text(second, R.id.rtv_type));
        assertEquals("内容9 审核未通过", text(second, R.id.rtv_content));
        assertEquals(View.VISIBLE, second.getView(R.id.ll_comment).getVisibility());
        assertEquals("小明", text(second, R.id.rtv_replyUserName));
        assertEquals("原评论", text(second, R.id.rtv_replyContent));
        Host.click(second.getView(R.id.rtv_content));
        Intent replies = nextStarted();
        assertEquals("xsbnews://app/forum/replyList", replies.getDataString());
        assertEquals("9", replies.getStringExtra("replyId"));
        assertFalse(replies.getBooleanExtra("showCommentPic", true));

        // Deleting reports the adapter position, 1, and the very bean.
        Host.click(second.getView(R.id.rtv_del));
        assertEquals(1, deleted.get(0)[0]);
        assertSame(reply, deleted.get(0)[1]);
    }

    @Test
    public void deletedPostOrComment_showsDeletedTexts_andToastsInsteadOfOpening() {
        // postGone has no post quote and quoteStatus 2, commentGone no comment quote and
        // quoteStatus 1; anyPost lacks the post quote but has no quoteStatus set.
        MineForumCommentBean postGone = bean("0", 2);
        postGone.postListQuoteVO = null;
        postGone.quoteStatus = 2;
        MineForumCommentBean commentGone = bean("9", 2);
        commentGone.replyQuoteVO = null;
        commentGone.quoteStatus = 1;
        commentGone.replyImages = Arrays.asList("a.png");
        MineForumCommentBean anyPost = bean("9", 2);
        anyPost.postListQuoteVO = null;
        RecyclerView list = show(postGone, commentGone, anyPost);

        BaseRecycleViewHolder first = row(list, 0);
        // Status 2 adds no suffix to the content.
        assertEquals("内容0", text(first, R.id.rtv_content));
        assertEquals("该帖子已删除", text(first, R.id.rtv_forumTitle));
        Host.click(first.getView(R.id.ll_forum));
        // Tapping the post block of a deleted post shows a toast and starts nothing.
        assertEquals("帖子已被删除", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        BaseRecycleViewHolder second = row(list, 1);
        assertEquals("该评论已删除", text(second, R.id.rtv_replyContent));
        Host.click(second.getView(R.id.rtv_content));
        assertEquals("评论已被删除", ShadowToast.getTextOfLatestToast());
        RecyclerView images = second.getView(R.id.rcv_image_comment);
        // replyImages still fill the image list when the quoted comment is gone.
        assertEquals(View.VISIBLE, images.getVisibility());
        // The content tap left a toast with the same text, so resetting makes the next check prove
        // the image tap made its own.
        ShadowToast.reset();
        Host.click(row(images, 0).itemView);
        assertEquals("评论已被删除", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        Host.click(row(list, 2).getView(R.id.rtv_content));
        // Without quoteStatus set, a missing post quote does not block the reply list, and
        // showCommentPic is true.
        assertTrue(nextStarted().getBooleanExtra("showCommentPic", false));
    }
}
