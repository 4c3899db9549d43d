package com.tormenix.xsb_richEditText.widget

import android.content.Intent
import androidx.core.os.bundleOf
import com.pribevan.stubs.server.StubServer
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_mine.adapter.Host
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.net.URL

/** The stand-in server and forum detail screens for the forum detail tests. */
object ForumDetailLaunch {
    /**
     * Set by start before each test; reading it earlier throws.
     */
    lateinit var server: StubServer

    fun start() {
        // Port 0 lets the server take a free port, so the base URL is built from the port it
        // actually got.
        server = StubServer.start(0, "stubs/server/seed.json")
        CreateTaskFactory.setBaseUrl("http://127.0.0.1:${server.port()}/")
    }

    /** The server's answer to GET path. */
    fun get(path: String) = URL("http://127.0.0.1:${server.port()}/$path").readText()

    /** The screen of post id, once the post and its first comments have arrived. */
    fun launch(id: String, vararg extras: Pair<String, Any?>): ForumDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity::class.java)
            .putExtras(bundleOf("id" to id, *extras))
        val activity = Robolectric.buildActivity(ForumDetailActivity::class.java, intent).setup().get()
        // Returns only once the first comment page has been set on the adapter; until then, data
        // is null.
        Host.await { fragment(activity).contentView.commentAdapter.data != null }
        return activity
    }

    fun fragment(activity: ForumDetailActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.forum_detail_container) as BaseForumDetailFragment

    fun content(activity: ForumDetailActivity) = fragment(activity).contentView.contentLayoutBinding

    /** The holder of comment row position (after the list's refresh header and content header). */
    fun row(activity: ForumDetailActivity, position: Int) = fragment(activity).contentView.mBinding!!.xrvComment
        .findViewHolderForAdapterPosition(position + 2) as ForumCommentAdapter.ForumCommentViewHolder
}
