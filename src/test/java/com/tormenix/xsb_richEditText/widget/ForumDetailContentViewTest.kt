package com.tormenix.xsb_richEditText.widget

import android.os.Looper.getMainLooper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_mine.adapter.Host
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.RewardAuthorDialog
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.content
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.fragment
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.get
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ForumDetailContentViewTest {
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
        assertEquals(View.VISIBLE, user.flAuthor.textWithImageAuthor.visibility)
        assertEquals(View.GONE, user.flAuthor.tvAuthor.visibility)
        assertEquals("来自浙江 05-01 18:30 1024浏览", user.tvState.text.toString())
        assertEquals("  西湖边的晚霞", c.tvTitle.text.toString())
        assertEquals(1, (c.tvTitle.text as Spanned).getSpans(0, 1, ImageSpan::class.java).size)
        assertEquals("随手拍", c.rtvSubjectName.text.toString())
        assertEquals("杭州·断桥", c.tvLocation.text.toString())
        for (reporterOnly in listOf(c.rtvReporter, c.likeContainer.root, c.bottomShare.root, c.rtvReporterSubjectName)) {
            assertEquals(View.GONE, reporterOnly.visibility)
        }
        val web = shadowOf(c.webView)
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("<body><p>傍晚在断桥拍到的晚霞。</p>"))
        assertNotNull(web.getJavascriptInterface("news"))
        assertNotNull(web.getJavascriptInterface("jsProxy"))
        assertEquals("评论·11", c.tvComment.text.toString())
        assertEquals(View.VISIBLE, c.llComment.visibility)

        assertEquals("+ 关注", user.tvAddNotice.text.toString())
        Host.click(user.tvAddNotice)
        Host.await { user.tvAddNotice.text.toString() == "已关注" }
        assertTrue(get("forum/post/detail?id=1001").contains("\"isFocus\":1"))

        assertEquals(View.VISIBLE, user.imgReward.visibility)
        Host.click(user.imgReward)
        Host.await { activity.supportFragmentManager.findFragmentByTag("") is RewardAuthorDialog }
        val reward = activity.supportFragmentManager.findFragmentByTag("")!!.requireView()
        assertEquals("可赠送 1 - 50 积分", reward.findViewById<TextView>(R.id.tv_reward_points).text.toString())

        val comments = fragment(activity).contentView.commentAdapter
        assertEquals(10, comments.data.size)
        fragment(activity).contentView.mBinding!!.xrvComment.scrollToPosition(12)
        Host.await { comments.data.size == 11 }
        assertEquals("第十四条", comments.data[10]?.content)
    }

    @Test
    fun likes_toggleAndAreSent_reporterPost_hasHeaderShareAndLikeBar_scrollsToComments() {
        Host.signIn()
        val reporter = launch("1002")
        val r = content(reporter)
        assertEquals("新闻客户端  全民记者：钱塘观潮", r.rtvReporter.text.toString())
        assertEquals("05-02 08:00  88阅读", r.rtvReporterTime.text.toString())
        assertEquals(View.GONE, r.includeUser.root.visibility)
        assertEquals(View.GONE, r.imgRewardReporter.visibility)
        assertEquals(View.VISIBLE, r.bottomShare.root.visibility)
        assertEquals(View.GONE, r.llComment.visibility)
        Host.click(r.likeContainer.tvLike)
        assertTrue(r.likeContainer.tvLike.isChoose)
        assertEquals(1, shadowOf(reporter).resultIntent.getIntExtra("isZan", 0))
        Host.await { get("forum/post/detail?id=1002").contains("\"isZan\":1,\"zanNumCount\":1") }

        CreateTaskFactory.createTask(com.pribevan.mvp.netcallback.NetCallBack(), NetApiInstance.netApi.h(ForumIdRequest("1001")), 0)
        Host.await { get("forum/post/detail?id=1001").contains("\"isZan\":1") }
        val post = launch("1001", "scrollToTarget" to 1)
        val list = fragment(post).contentView.mBinding!!.xrvComment
        val manager = list.layoutManager as LinearLayoutManager
        val offset = list.resources.getDimensionPixelOffset(R.dimen.forum_detail_comment_title_height)
        assertEquals(ViewGroup.FOCUS_BLOCK_DESCENDANTS, content(post).root.descendantFocusability)
        assertNotEquals(offset, manager.findViewByPosition(2)?.top)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1350))
        assertEquals(offset, manager.findViewByPosition(2)!!.top)
        assertEquals(ViewGroup.FOCUS_BEFORE_DESCENDANTS, content(post).root.descendantFocusability)
        val likes = content(post).includeLike
        Host.await { likes.rvLikes.childCount == 1 }
        assertEquals("我", likes.rvLikes.getChildAt(0).contentDescription)
        assertTrue(likes.ivLike.isSelected)
        Host.click(likes.ivLike)
        assertFalse(likes.ivLike.isSelected)
        Host.await { get("forum/post/likes?id=1001") == "{\"data\":{\"records\":[]},\"code\":0,\"message\":\"success\"}" }

    }

    @Test
    fun titleTags_followRules_verifyModeHidesCommentsFollowAndReward_failedFollowKeepsState() {
        Host.signIn()
        val activity = launch("1001", "isForumVerify" to true)
        val c = content(activity)
        assertEquals(View.GONE, c.llComment.visibility)
        assertEquals(View.GONE, c.includeUser.tvAddNotice.visibility)
        assertEquals(View.GONE, c.includeUser.imgReward.visibility)
        // (post fields, review mode) -> title shown, tagged or not
        val own = "\"apiSimpleUserVO\":{\"userId\":\"local\"},\"title\":\"T\""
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
            assertEquals(json, if (title == "T") 0 else 1, (c.tvTitle.text as? Spanned)?.getSpans(0, 3, TagSpan::class.java)?.size ?: 0)
        }
        assertEquals(View.VISIBLE, c.tvAuthorFail.visibility)
        assertEquals("审核未通过：图片不清晰", c.tvAuthorFail.text.toString())

        val plain = launch("1001")
        val follow = content(plain).includeUser.tvAddNotice
        ForumDetailLaunch.server.stop()
        Host.click(follow)
        Host.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast())
        assertEquals("+ 关注", follow.text.toString())
    }
}
