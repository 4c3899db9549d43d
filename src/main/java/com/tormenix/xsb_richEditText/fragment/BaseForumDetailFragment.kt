/*
 * A post's detail screen whose content is a ForumDetailContentView built in code and pointed back
 * at this fragment. Once the view exists, the post detail is requested. Only after it arrives are
 * the likes and the first comment page requested, so the like row is drawn with forumDetailData
 * already set. Comment paging keeps the last loaded page in a field. Like clicks go to the host
 * activity, and share clicks go to the sharing helpers.
 */
package com.tormenix.xsb_richEditText.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pribevan.mvp.BaseFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.mvp.view.IBaseView
import com.pribevan.utils.ToastUtils
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.web.weblistener.JsProxy
import com.pribevan.xsb_live.utils.ShareUtils
import com.pribevan.xsb_live.utils.ShowShareListener
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.request.ReplyListRequest
import com.tormenix.xsb_richEditText.widget.ForumDetailBottomShareCallBack
import com.tormenix.xsb_richEditText.widget.ForumDetailCallback
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView

/**
 * A post's content and comments (arguments "id", "scrollToTarget"): loads the post, its likes and
 * the pages of its comments into a ForumDetailContentView, and shares the post from its share bar.
 */
open class BaseForumDetailFragment : BaseFragment(), IBaseView, ForumDetailCallback, ForumDetailBottomShareCallBack {
    var forumDetailData: ForumDetailData? = null
    /**
     * Read once, on first use. A value of 1 scrolls to the comments after the post loads; any
     * other value, or a missing argument (read as 0), leaves the scroll alone.
     */
    val scrollToTarget: Int by lazy { arguments?.getInt("scrollToTarget") ?: 0 }
    val jsProxy = JsProxy()
    lateinit var contentView: ForumDetailContentView
    /**
     * The last comment page that loaded; it stays 0 until a first page succeeds.
     */
    private var page = 0
    private val postId get() = arguments?.getString("id")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = ForumDetailContentView(requireActivity())
        contentView.fragment = this
        contentView.shareCallBack = this
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true)
            fun success(data: ForumDetailData?) {
                forumDetailData = data
                contentView.setForumDetail(data)
                getLikes()
                getReplyData(LoadType.FLASH)
                // The scroll runs right after the comment request is sent, not after the comments
                // arrive.
                if (scrollToTarget == 1) contentView.scrollToComment()
            }

            @MvpNetResult(isSuccess = false)
            fun fail(errorMsg: String?, code: Int?) {
                ToastUtils.showLongToast(context, errorMsg)
            }
        }, NetApiInstance.netApi.getPostDetail(ForumIdRequest(postId)), 0)
    }

    /** Loads the first page of comments (FLASH) or the next one (MORE) into the content view. */
    fun getReplyData(loadType: LoadType) {
        // FLASH, or any type but MORE, starts again at page 1, while MORE asks for page + 1. The
        // page field only moves on success, so a failed MORE asks for the same page next time.
        val next = if (loadType == LoadType.MORE) page + 1 else 1
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true)
            fun success(data: ReplyListData?) {
                page = next
                // More pages exist while the rows loaded so far are fewer than the total. After
                // page 2 with a total of 25, 20 < 25, so more can load; with a total of 20 it
                // stops. A null response counts as a total of 0.
                contentView.setForumReply(data, loadType, next * PAGE_SIZE < (data?.total ?: 0))
            }

            @MvpNetResult(isSuccess = false)
            fun fail(errorMsg: String?, code: Int?) {
                contentView.setForumReplyFail(loadType)
            }
        }, NetApiInstance.netApi.replyList(ReplyListRequest(postId, next, PAGE_SIZE)), 0)
    }

    private fun getLikes() {
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true)
            fun success(likes: ForumLikeListData?) {
                // Uses the forumDetailData that was set before this request was sent from the
                // detail success handler.
                ForumDetailContentView.setForumLikes(this@BaseForumDetailFragment, forumDetailData, likes,
                    contentView.contentLayoutBinding.includeLike, this@BaseForumDetailFragment, LIKE_TO_LOGIN)
            }
        }, NetApiInstance.netApi.likeList(ForumIdRequest(postId)), 0)
    }

    override fun onClickLike(liked: Boolean) {
        (activity as? ForumDetailActivity)?.clickContentLike(liked)
    }

    /** The share bar: 0-3 share straight to a platform, 4 opens the share sheet; a done share reports its task. */
    override fun onClick(index: Int, data: ForumDetailData?) {
        // A null post gives a bean of nulls. The post title is both the title and the text, and
        // the author's avatar is the picture.
        val bean = UMengToolsInit.ShareBean().apply {
            title = data?.title
            text = data?.title
            link = data?.url
            image = data?.apiSimpleUserVO?.headimgurl
        }
        val platforms = listOf(PlatformType.WEIXIN, PlatformType.WEIXIN_CIRCLE, PlatformType.QQ, PlatformType.DINGDING)
        if (index == 4) ShareUtils.show(data?.id, requireActivity(), bean)
        else UMengToolsInit.share(requireActivity(), platforms[index], bean, ShowShareListener({}, data?.id, requireActivity(), {}))
    }

    /** Back from the login a comment's action asked for: the comment list replays it. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        contentView.commentAdapter.onActivityForResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Rows per comment page, used both in the request and in the more-pages check.
         */
        const val PAGE_SIZE = 10
        const val LIKE_TO_LOGIN = 11
    }
}
