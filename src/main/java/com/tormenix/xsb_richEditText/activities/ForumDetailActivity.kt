package com.tormenix.xsb_richEditText.activities

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import cn.daily.news.analytics.Analytics
import com.pribevan.mvp.BaseActivity
import com.pribevan.mvp.presenter.IBasePresenter
import com.pribevan.web.IWebView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment
import com.tormenix.xsb_richEditText.models.ForumDetailData

/**
 * A forum post with its comments (BaseForumDetailFragment). Extras: "id" the post, "isForumVerify"
 * review mode, "scrollToTarget" 1 to open at the comments, "jsjs"/"csscss" extra script and style
 * URLs (URL-encoded). It hosts the post's page for its JsProxy: the web view and the image picker.
 */
class ForumDetailActivity : BaseActivity(), IWebView {
    val isForumVerify: Boolean by lazy { intent.getBooleanExtra("isForumVerify", false) }
    /**
     * Looked up on every access; it throws if the container holds no BaseForumDetailFragment, so
     * use it only after initView.
     */
    private val fragment get() = supportFragmentManager.findFragmentById(R.id.forum_detail_container) as BaseForumDetailFragment
    /**
     * Registered at construction, as registerForActivityResult requires before the activity
     * starts.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) fragment.jsProxy.onSelectResult(listOf(uri))
    }
    private val pickMedia = registerForActivityResult(object : ActivityResultContracts.GetMultipleContents() {
        override fun createIntent(context: Context, input: String) =
            super.createIntent(context, input).putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
    }) { uris -> if (uris.isNotEmpty()) fragment.jsProxy.onSelectResult(uris) }

    override val webView: WebView get() = fragment.contentView.contentLayoutBinding.webView

    /**
     * More than one item opens the multi-picker for images and videos; otherwise a single image is
     * picked.
     */
    override fun selectMedia(count: Int) = if (count > 1) pickMedia.launch("*/*") else pickImage.launch("image/*")

    override fun getLayoutId() = R.layout.forum_detail_activity

    override fun initView(presenter: IBasePresenter?) {
        // After recreation the restored fragment is already there; adding another would stack a
        // second copy.
        if (supportFragmentManager.findFragmentById(R.id.forum_detail_container) == null) {
            // commitNow rather than commit, so the fragment getter on the line below already finds
            // it.
            supportFragmentManager.beginTransaction()
                .add(R.id.forum_detail_container, BaseForumDetailFragment().apply { arguments = intent.extras })
                .commitNow()
        }
        // Set on every initView, also when the fragment was restored rather than added.
        fragment.jsProxy.web = this
    }

    /** The post's like was toggled: the screen that opened this one gets the new state ("isZan"). */
    fun clickContentLike(liked: Boolean) {
        setResult(RESULT_OK, Intent().putExtra("isZan", if (liked) 1 else 0))
    }

    companion object {
        /** The post is the signed-in user's own. */
        fun isSelfForum(data: ForumDetailData?): Boolean {
            val app = XSBCoreApplication.getInstance()
            // False when not signed in; with null data the id compared is null.
            return app.isLogin && data?.apiSimpleUserVO?.userId == app.account.id
        }

        /** Reports a like (liked) or an unlike of the post. */
        fun onZanAnalytics(context: Context?, liked: Boolean, data: ForumDetailData?) {
            // isReporter 1 gives type C01; anything else, null data included, gives C61.
            Analytics.create(context, "A0022", "帖子详情页", false)
                .name(if (liked) "帖子点赞" else "帖子取消点赞")
                .objectID(data?.id)
                .objectShortName(data?.title)
                .objectType(if (data?.isReporter == 1) "C01" else "C61")
                .build()
                .send()
        }
    }
}
