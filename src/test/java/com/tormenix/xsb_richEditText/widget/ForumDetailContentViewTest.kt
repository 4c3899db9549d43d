/*
 * Robolectric tests open ForumDetailActivity for seeded posts through ForumDetailLaunch and check
 * what its content view shows. They then click through Host and read the server's JSON back with
 * get to see what each click changed. Every test signs in first and waits with Host.await before
 * any assertion that depends on a network answer.
 */
package com.tormenix.xsb_richEditText.widget

import android.content.Intent
import android.os.Looper.getMainLooper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pribevan.dialog.ShareDialog
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_mine.adapter.Host
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.content
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.fragment
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.get
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.launch
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ForumDetailContentViewTest {
    /**
     * Port 0 gives every test a new server on a free port, so likes, follows and reported tasks
     * from one test don't carry into the next.
     */
    @Before
    fun start() = ForumDetailLaunch.start()

    @After
    fun stop() = ForumDetailLaunch.server.stop()

    @Test
    fun post_showsAuthorTitleBodyAndComments_followsAndRewards_loadsMore() {
        Host.signIn()
        val activity = launch("1001")
        val c = content(activity)
        val user = c.includeUser
        assertEquals("来自浙江 05-01 18:30 1024浏览", user.tvState.text.toString())
        assertEquals("  西湖边的晚霞", c.tvTitle.text.toString())
        // The two leading spaces hold the title image: exactly one ImageSpan covers the first
        // character.
        assertEquals(1, (c.tvTitle.text as Spanned).getSpans(0, 1, ImageSpan::class.java).size)
        assertEquals(View.GONE, c.bottomShare.root.visibility)
        assertTrue(shadowOf(c.webView).lastLoadDataWithBaseURL.data.contains("<body><p>傍晚在断桥拍到的晚霞。</p>"))
        // The body reaches the WebView through loadDataWithBaseURL, and page script can call back
        // through the interface registered as jsProxy.
        assertNotNull(shadowOf(c.webView).getJavascriptInterface("jsProxy"))
        // The count of 11 matches the size the comment list reaches once its second page has
        // loaded below.
        assertEquals("评论·11", c.tvComment.text.toString())
        assertEquals(View.VISIBLE, c.llComment.visibility)

        assertEquals("+ 关注", user.tvAddNotice.text.toString())
        Host.click(user.tvAddNotice)
        Host.await { user.tvAddNotice.text.toString() == "已关注" }
        // The follow is checked on the server: the post detail now reports its author with isFocus
        // 1.
        assertTrue(get("forum/post/detail?id=1001").contains("\"isFocus\":1"))

        Host.click(user.imgReward)
        Host.await { activity.supportFragmentManager.findFragmentByTag("") != null }
        val reward = activity.supportFragmentManager.findFragmentByTag("")!!.requireView()
        assertEquals("可赠送 1 - 50 积分", reward.findViewById<TextView>(R.id.tv_reward_points).text.toString())

        val comments = fragment(activity).contentView.commentAdapter
        // Adapter positions include the refresh and content headers, so position 12 lies past page
        // one's 10 rows. Scrolling there makes the list request page two, which adds the eleventh
        // comment.
        fragment(activity).contentView.mBinding!!.xrvComment.scrollToPosition(12)
        Host.await { comments.data.size == 11 } // pages of 10
        assertEquals("第十四条", comments.data[10]?.content)
    }

    @Test
    fun likes_toggleAndAreSent_reporterPost_hasHeaderShareAndLikeBar_scrollsToComments() {
        Host.signIn()
        val reporter = launch("1002")
        val r = content(reporter)
        assertEquals("新闻客户端  全民记者：钱塘观潮", r.rtvReporter.text.toString())
        // A reporter post hides the user row, the reporter reward and the comment block, and shows
        // the share bar.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.GONE),
            listOf(r.includeUser.root, r.imgRewardReporter, r.bottomShare.root, r.llComment).map { it.visibility })
        fragment(reporter).contentView.setCommentUm("-1")
        assertEquals(View.GONE, r.llComment.visibility)
        Host.click(r.likeContainer.tvLike)
        // The like shows at once, before any answer, and is also put in the activity's result
        // under isZan. The server count follows asynchronously.
        assertTrue(r.likeContainer.tvLike.isChoose)
        assertEquals(1, shadowOf(reporter).resultIntent.getIntExtra("isZan", 0))
        Host.await { get("forum/post/detail?id=1002").contains("\"isZan\":1,\"zanNumCount\":1") }
        Host.click(r.bottomShare.imgShareWeChat) // the send chooser stands in for WeChat
        val chooser = shadowOf(reporter).nextStartedActivity
        assertEquals("WEIXIN", chooser.getStringExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the post title, a newline and the url field of the detail answer.
        assertEquals(listOf("地铁新线开通", "地铁新线开通\nhttps://example.com/forum/post/1002"),
            listOf(send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_TEXT)))
        // Sharing also reports exactly one user task: member_type 3, with the post id as target.
        Host.await { ForumDetailLaunch.server.tasks() == listOf(mapOf("member_type" to "3", "target_id" to "1002")) }
        Host.click(r.bottomShare.imgShareMore)
        assertTrue((ShadowDialog.getLatestDialog() as ShareDialog).isShowing)

        // Post 1001 is liked directly through the API, so the screen opened next starts liked and
        // lists the caller among its likers.
        CreateTaskFactory.createTask(NetCallBack(), NetApiInstance.netApi.likePost(ForumIdRequest("1001")), 0)
        Host.await { get("forum/post/detail?id=1001").contains("\"isZan\":1") }
        val post = launch("1001", "scrollToTarget" to 1)
        val list = fragment(post).contentView.mBinding!!.xrvComment
        val offset = list.resources.getDimensionPixelOffset(R.dimen.forum_detail_comment_title_height)
        assertEquals(ViewGroup.FOCUS_BLOCK_DESCENDANTS, content(post).root.descendantFocusability)
        // Adapter position 2 is the first comment row. While the delayed scroll is pending, that
        // row is not yet in place and the root blocks focus to its children. After 1350 ms of
        // main-looper time, the row sits one comment-title height from the top and focus is
        // released.
        assertNotEquals(offset, list.layoutManager!!.findViewByPosition(2)?.top)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1350))
        assertEquals(offset, list.layoutManager!!.findViewByPosition(2)!!.top)
        assertEquals(ViewGroup.FOCUS_BEFORE_DESCENDANTS, content(post).root.descendantFocusability)

        val likes = content(post).includeLike
        Host.await { likes.rvLikes.childCount == 1 }
        assertEquals("我", likes.rvLikes.getChildAt(0).contentDescription)
        assertTrue(likes.ivLike.isSelected)
        Host.click(likes.ivLike)
        assertFalse(likes.ivLike.isSelected)
        Host.await { get("forum/post/likes?id=1001").contains("{\"records\":[]}") }
    }

    @Test
    fun titleTags_followRules_verifyModeHidesCommentsFollowAndReward_failedFollowKeepsState() {
        Host.signIn()
        val c = content(launch("1001", "isForumVerify" to true))
        for (hidden in listOf(c.llComment, c.includeUser.tvAddNotice, c.includeUser.imgReward)) assertEquals(View.GONE, hidden.visibility)
        // (post, review mode) -> title, tagged unless "T"
        val own = "\"apiSimpleUserVO\":{\"userId\":\"local\"},\"title\":\"T\""
        // Own posts carry author id local, and a post without an author gets no tag even at status
        // 0. Outside review mode, status 0 is tagged 审核中, deleted overrides that with 已删除, status
        // 5 is tagged 未通过, and statuses 1 and 2 stay plain. In review mode, status 2 is tagged 待审核
        // and status 1 is tagged 已通过.
        val cases = listOf(
            Triple("{$own,\"auditStatus\":0}", false, "审核中T"),
            Triple("{$own,\"auditStatus\":1}", false, "T"),
            Triple("{$own,\"auditStatus\":2}", false, "T"),
            Triple("{$own,\"auditStatus\":2}", true, "待审核T"),
            Triple("{$own,\"auditStatus\":1}", true, "已通过T"),
            Triple("{$own,\"auditStatus\":0,\"deleted\":1}", false, "已删除T"),
            Triple("{\"title\":\"T\",\"auditStatus\":0}", false, "T"),
            Triple("{$own,\"auditStatus\":5,\"auditRemark\":\"图片不清晰\"}", false, "未通过T"))
        for ((json, verify, title) in cases) {
            ForumDetailContentView.setTitleStatus(c.tvTitle, c.tvAuthorFail, Gson().fromJson(json, ForumDetailData::class.java), verify)
            assertEquals(json, title, c.tvTitle.text.toString())
            // A tagged title has exactly one TagSpan in its first three characters; a title set as
            // plain text counts as none.
            assertEquals(json, if (title == "T") 0 else 1, (c.tvTitle.text as? Spanned)?.getSpans(0, 3, TagSpan::class.java)?.size ?: 0)
        }
        // The rejected case comes last, so its remark is what the failure line still shows.
        assertEquals("审核未通过：图片不清晰", c.tvAuthorFail.text.toString())

        val follow = content(launch("1001")).includeUser.tvAddNotice
        // With the server stopped, the follow request fails, the toast reports the network error
        // and the button keeps its unfollowed text.
        ForumDetailLaunch.server.stop()
        Host.click(follow)
        Host.await { ShadowToast.getTextOfLatestToast() == "网络连接失败" }
        assertEquals("+ 关注", follow.text.toString())
    }
}
