/*
 * Exercises the comment list of the forum detail screen under Robolectric, against a stub server
 * that ForumDetailLaunch starts before and stops after each test. launch opens post 1001 and
 * scrolls past the first page so the second loads, then returns to the top; row, fragment and
 * content reach holders and bindings, and get reads a server route to confirm what was stored.
 * Tests cover row rendering and navigation, liking while signed out, replying, the row menu, and
 * deleting a comment whose row has left the list.
 */
package com.tormenix.xsb_richEditText.widget

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.pribevan.loginregister.LoginActivity
import com.pribevan.xsb_mine.adapter.Host
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.dialog.CommentWindowDialog
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.content
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.fragment
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.get
import com.tormenix.xsb_richEditText.widget.ForumDetailLaunch.row
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ForumCommentAdapterTest {
    @Before
    fun start() = ForumDetailLaunch.start()

    @After
    fun stop() = ForumDetailLaunch.server.stop()

    /** Post 1001 with both pages of its comments (the second loads at the end of the list). */
    private fun launch(): ForumDetailActivity = ForumDetailLaunch.launch("1001").also { activity ->
        val list = fragment(activity).contentView.mBinding!!.xrvComment
        // Position 12 lies past the first page; the adapter's data reaching 11 items shows the
        // second page was merged.
        list.scrollToPosition(12)
        Host.await { fragment(activity).contentView.commentAdapter.data.size == 11 }
        list.scrollToPosition(0)
        Host.idle()
    }

    /**
     * Starts are read from the application's shadow, where the medal, reply list, browser and
     * report pages are recorded.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Opens the row's menu and picks item, after checking the menu's items. */
    private fun menu(activity: ForumDetailActivity, position: Int, items: List<String>, item: String) {
        Host.click(row(activity, position).mBinding.ivForumComment)
        // The menu is the latest dialog; its items are checked in order before one is clicked by
        // its text.
        val rows = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_items).children.toList()
        assertEquals(items, rows.map { (it as TextView).text.toString() })
        Host.click(rows.first { (it as TextView).text == item })
    }

    @Test
    fun rows_showPicturesQualityPlaceTimeMedalsAndReplies_openBrowserAndReplyList() {
        val activity = launch()
        val first = row(activity, 0).mBinding
        assertEquals("来自宁波 05-01 19:00", first.tvFrom.text.toString())
        assertEquals(View.GONE, first.llQuality.visibility)
        val replies = first.rvReply
        // Replies use ForumCommentViewHolder as well; position 1 is a reply to another user, shown
        // as "replier 回复 target".
        val answer = (replies.findViewHolderForAdapterPosition(1) as ForumCommentAdapter.ForumCommentViewHolder).mBinding
        assertEquals("我 回复 西湖边的猫", answer.flAuthor.tvAuthor.text.toString())
        val medals = (replies.findViewHolderForAdapterPosition(0) as ForumCommentAdapter.ForumCommentViewHolder).mBinding
        assertEquals(View.VISIBLE, medals.flAuthor.textWithImageAuthor.visibility)
        Host.click(medals.flAuthor.textWithImageAuthor)
        assertEquals("摄影达人", nextStarted().getStringExtra("medals"))
        // The count in the label comes from the seed: three replies, which also opens the reply
        // list with pictures shown.
        assertEquals("查看全部 3 条回复", first.rtvMoreReply.text.toString())
        Host.click(first.rtvMoreReply)
        val replyList = nextStarted()
        assertEquals("xsbnews://app/forum/replyList", replyList.dataString)
        assertTrue(replyList.getBooleanExtra("showCommentPic", false))

        val third = row(activity, 2).mBinding
        assertEquals(View.VISIBLE, third.imgQuality.visibility)
        // Exact match, so the trailing spaces after the points are part of the expected text.
        assertEquals("+5   ", third.tvIntegral.text.toString())
        assertEquals(View.GONE, third.rtvMoreReply.visibility)
        Host.click(third.rvImgs.getChildAt(0))
        val browser = nextStarted()
        assertEquals("xsbnews://app/NewsPicBrowseActivity", browser.dataString)
        assertEquals(listOf("https://example.com/img/6.jpg"), browser.getStringArrayListExtra("STRING_ARRAY_LIST_KEY"))
    }

    @Test
    fun like_signedOutLogsInFirstAndIsReplayed_togglesAfterTheServer() {
        val activity = launch()
        val zan = row(activity, 0).mBinding.itlZan
        assertEquals("赞", zan.text.toString())
        // Signed out, the tap does not toggle: it starts login for result, and only after login
        // returns OK is the like replayed, turning on once the server answers.
        Host.click(zan)
        assertFalse(zan.isChoose)
        val login = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("xsbnews://app/loginregister/login", login.dataString)
        Robolectric.buildActivity(LoginActivity::class.java, Intent(login)).setup()
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null)
        Host.await { zan.isChoose }
        assertEquals("1", zan.text.toString())
        // The server's own list confirms the like was stored with count 1.
        assertTrue(get("forum/reply/list?postId=1001").contains("\"isZan\":1,\"zanCount\":1"))
        // A second tap unlikes and the label falls back to the plain text.
        Host.click(zan)
        Host.await { !zan.isChoose }
        assertEquals("赞", zan.text.toString())
    }

    @Test
    fun rowClick_opensReplyBox_thatSendsTheReply() {
        Host.signIn()
        val activity = launch()
        // Tapping the row opens the reply box, hinted with the comment author's name.
        Host.click(row(activity, 0).mBinding.root)
        val box = activity.supportFragmentManager.findFragmentByTag("CommentWindowDialog") as CommentWindowDialog
        assertEquals("回复 钱塘观潮", box.binding.etInput.hint.toString())
        box.binding.etInput.setText("明天也去")
        Host.click(box.binding.tvSend)
        Host.await { activity.supportFragmentManager.findFragmentByTag("CommentWindowDialog") == null }
        // A fresh launch rereads from the server, so the count moving from 3 to 4 proves the reply
        // was stored.
        assertEquals("查看全部 4 条回复", row(launch(), 0).mBinding.rtvMoreReply.text.toString())
    }

    @Test
    fun menu_deletesOwnCommentAfterConfirming_reportsOthers_copies() {
        Host.signIn()
        val activity = launch()
        // Position 1 is the signed-in user's own comment, so its menu offers delete; position 0
        // belongs to someone else and offers report.
        menu(activity, 1, listOf("回复", "复制", "删除"), "删除")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val comments = fragment(activity).contentView.commentAdapter
        // After confirming, the list drops from 11 to 10 and the header's comment count follows.
        Host.await { comments.data.size == 10 }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals("评论·10", content(activity).tvComment.text.toString())
        assertFalse(get("forum/reply/list?postId=1001").contains("我也去过"))

        menu(activity, 0, listOf("回复", "复制", "举报"), "举报")
        val report = nextStarted()
        assertEquals("xsbnews://app/forum/report", report.dataString)
        // The report page receives the comment's id as a string extra.
        assertEquals("1", report.getStringExtra("id"))
        menu(activity, 0, listOf("回复", "复制", "举报"), "复制")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("拍得真好！", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun delete_answeredAfterTheRowLeftTheList() {
        Host.signIn()
        val activity = launch()
        menu(activity, 1, listOf("回复", "复制", "删除"), "删除")
        // Removing the layout manager's views detaches the row before confirming, so the delete
        // must complete without a bound holder.
        fragment(activity).contentView.mBinding!!.xrvComment.layoutManager!!.removeAllViews() // as when scrolled away
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.await { ShadowToast.getTextOfLatestToast() == "删除成功" }
        assertFalse(get("forum/reply/list?postId=1001").contains("我也去过"))
    }
}
