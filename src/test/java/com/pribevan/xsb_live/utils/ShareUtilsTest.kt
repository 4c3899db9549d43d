/*
 * Shows ShareUtils' share dialog over a plain AppCompatActivity and checks its two rows of
 * targets, what a tap does, and the report sent to a local StubServer. Each test restarts the
 * server on a free port and points CreateTaskFactory at it. server.tasks() lists the fields of
 * each report as a map, and awaitTasks polls it in real time. Copy link hands a null platform to
 * onShareResult. A platform tap calls the start callback and then the result callback, and
 * launches an Android chooser.
 */
package com.pribevan.xsb_live.utils

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.stubs.server.StubServer
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.view.dialog.XSBBottomGridDialog.GridItem
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareUtilsTest {
    private lateinit var server: StubServer
    /**
     * Built once per test instance, so each test gets a fresh resumed activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The link is what copy link puts on the clipboard; text and link together form the shared
     * message.
     */
    private val bean = UMengToolsInit.ShareBean().apply {
        title = "标题"; text = "摘要"; link = "https://example.com/news/42"
    }

    @Before
    fun startServer() {
        server = StubServer.start(0, "stubs/server/seed.json")
        CreateTaskFactory.setBaseUrl("http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stopServer() = server.stop()

    private fun idle() = shadowOf(getMainLooper()).idle()

    @Suppress("UNCHECKED_CAST")
    private fun labels(list: RecyclerView) = (list.adapter as BaseRecyclerAdapter<GridItem, *>).data.map { it.label }

    private fun click(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Polls with real-time sleeps for up to 10 s, without idling the looper. The exact-count check
     * also fails on an extra report.
     */
    private fun awaitTasks(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (server.tasks().size < count && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(count, server.tasks().size)
    }

    @Test
    fun show_copyLink_givesNullResult_andReportsTaskOnlyWithId() {
        val results = mutableListOf<PlatformType?>()
        // The overload without an id; the test expects only the later call with an id to produce a
        // report.
        val anonymous = ShareUtils.show(activity, bean, onShareResult = { results.add(it) })
        idle()
        assertTrue(anonymous.isShowing)
        assertEquals(listOf("微信", "朋友圈", "QQ", "QQ空间", "钉钉", "微博"), labels(anonymous.topRecyclerView))
        assertEquals(listOf("复制链接"), labels(anonymous.bottomRecyclerView))
        // Copy link closes the dialog, reports a null platform and puts the link on the clipboard.
        click(anonymous.bottomRecyclerView, 0)
        assertFalse(anonymous.isShowing)
        assertEquals(listOf<PlatformType?>(null), results)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(bean.link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        val withId = ShareUtils.show("42", activity, bean, onShareResult = { results.add(it) })
        idle()
        click(withId.bottomRecyclerView, 0)
        assertEquals(listOf<PlatformType?>(null, null), results)
        awaitTasks(1)
        // A report carries member_type 3 and the id passed to show as target_id.
        assertEquals(mapOf("member_type" to "3", "target_id" to "42"), server.tasks()[0])
    }

    @Test
    fun show_platformShare_passesStartAndResult_andReportsTask() {
        val events = mutableListOf<String>()
        // Positional start and result callbacks, each logging the platform it receives.
        val dialog = ShareUtils.show("7", activity, bean, { events.add("start $it") }, { events.add("result $it") })
        idle()
        // Position 2 in the top row is QQ, per the label order checked above.
        click(dialog.topRecyclerView, 2)
        assertEquals(listOf("start QQ", "result QQ"), events)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the summary, a newline, then the link.
        assertEquals("摘要\n${bean.link}", send.getStringExtra(Intent.EXTRA_TEXT))
        awaitTasks(1)
        assertEquals("7", server.tasks()[0]["target_id"])
    }

    @Test
    fun getShareName_mapsEachPlatform_nullIsCopyLink() {
        // Names follow PlatformType's declaration order, matching the top row of the dialog.
        assertEquals(listOf("微信", "朋友圈", "QQ", "QQ空间", "钉钉", "微博"), PlatformType.values().map { ShareUtils.getShareName(it) })
        assertEquals("复制链接", ShareUtils.getShareName(null))
    }
}
