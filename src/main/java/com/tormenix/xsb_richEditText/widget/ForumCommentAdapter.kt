/*
 * Binds forum comments and their replies into a RecyclerView row: avatar, text with emoji, images,
 * quality and point badges, a like toggle, a nested reply list and a more-actions sheet.
 * setViewData wires every click listener for each row. Like and reply clicks first store the
 * clicked view in zanView or replyView, then run a login check with a request code. After a
 * successful login, onActivityForResult matches that code and replays the click. Replies and
 * article comments both open through the companion's doReply. A nested list reuses this adapter
 * with isReplyPage set to true.
 */
package com.tormenix.xsb_richEditText.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.daily.news.analytics.Analytics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumCommentLayoutBinding
import com.tormenix.xsb_richEditText.adapters.CommentPicAdapter
import com.tormenix.xsb_richEditText.adapters.divider.RecycleItemDecoration
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.CommentWindowDialog
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment
import com.tormenix.xsb_richEditText.models.CommentDialogBean
import com.tormenix.xsb_richEditText.models.PostListQuoteVO
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.request.DelReplyRequest
import com.tormenix.xsb_richEditText.utils.ForumUtils
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.application.NewsApplication
import com.pribevan.mvp.BaseFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.Utils
import com.pribevan.utils.copyToClipBoard
import com.pribevan.utils.dp
import com.pribevan.utils.toast
import com.pribevan.utils.toastTop
import com.pribevan.view.dialog.XSBBottomDialog
import com.pribevan.view.dialog.XSBBottomDialog_New
import com.pribevan.view.dialog.XSBDialog
import com.pribevan.view.item.ImgTextLayout
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.Account
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

class ForumCommentAdapter(private val isReplyPage: Boolean, var showCommentPic: Boolean) :
    BaseRecyclerAdapter<ReplyData?, ForumCommentAdapter.ForumCommentViewHolder>(R.layout.forum_comment_layout) {
    /**
     * Reassigned each time a row's more button is tapped, so it only ever refers to the most
     * recently opened sheet.
     */
    var bottomDialog: XSBBottomDialog_New<String>? = null
    /**
     * Set by the row click listener before its login check, so onActivityForResult can replay the
     * reply after on_reply_to_login succeeds.
     */
    var replyView: View? = null
    /**
     * Same role as replyView, but for the like button and on_reply_zan_to_login.
     */
    var zanView: View? = null
    /**
     * Fallback reporter flag, used when getIsReport returns null because the row is not inside a
     * BaseForumDetailFragment.
     */
    var isReport: Int? = 0
    /**
     * When true, nested reply lists are hidden even if the row carries reply records.
     */
    var isListForComment: Boolean? = null
    var commentWindowDialog: CommentWindowDialog? = null
    /**
     * Called after a successful delete, once the row has been removed from its parent
     * RecyclerView's adapter data. It is invoked on this adapter instance.
     */
    var delCallBackLambda: ((ForumCommentViewHolder, ReplyData) -> Unit)? = null
    /**
     * 获取整个页面，判断是否是评论的处理人员
     */
    fun getIsReport(frg: Fragment?): Int? {
        // Returns null when the fragment is not a BaseForumDetailFragment, and 0 when it is one
        // but the detail data or its flag is missing. Callers use the null to fall back to the
        // isReport field.
        val fragment = frg as? BaseForumDetailFragment
        return if (fragment != null) {
            fragment.forumDetailData?.isReporter ?: 0
        } else {
            null
        }
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setIsListForComment(isListForComment: Boolean): ForumCommentAdapter {
        this.isListForComment = isListForComment
        return this
    }

    fun onActivityForResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Nothing is replayed unless the user is now logged in and the result is RESULT_OK. The
        // two request codes are checked independently.
        if (!XSBCoreApplication.getInstance().isLogin() || resultCode != Activity.RESULT_OK) return
        // zanView and replyView hold the last clicked view, so only the most recent pending
        // action is replayed.
        if (requestCode == on_reply_to_login) {
            replyView?.performClick()
        }
        if (requestCode == on_reply_zan_to_login) {
            zanView?.performClick()
        }
    }

    override fun getViewHolder(itemView: View, viewType: Int): ForumCommentViewHolder {
        return ForumCommentViewHolder(itemView, viewType)
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(holder: ForumCommentViewHolder, data: ReplyData?, position: Int) {
        // Null entries in the list are skipped without touching the row's views.
        if (data == null) return
        holder.mBinding.rvImgs.apply {
            // True only for a non-null, non-empty image list.
            val haveImages = data.replyImages?.isNotEmpty() == true
            if (haveImages) {
                // A new picture adapter is built on every bind from this row's images. Tapping an
                // image opens the picture browser with the tapped URL plus the full list.
                val adapter = CommentPicAdapter(false).apply {
                    setData(data.replyImages)
                    setOnItemClickListener { v, t, pos ->
                        if (Utils.size(getData()) > 0) {
                            // The images are copied into an ArrayList so the whole list can go
                            // into the Bundle alongside the tapped URL.
                            val list = ArrayList<String>()
                            list.addAll(getData())
                            JumpUtils.activityJump(
                                holder.mBinding.root.context,
                                R.string.NewsPicBrowseActivity,
                                bundleOf(
                                    "STRING_KEY" to getData()[pos],
                                    "STRING_ARRAY_LIST_KEY" to list
                                )
                            )
                        }
                    }
                }
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Rows are recycled, so without this guard each rebind would add another 8dp
                // decoration and the spacing would grow.
                if (itemDecorationCount == 0) {
                    addItemDecoration(RecycleItemDecoration(8f.dp()))
                }
                this.adapter = adapter
            }
            visibility = if (haveImages) View.VISIBLE else View.GONE
        }
        // The badge container shows if any one of the three badges applies, and each child is then
        // toggled on its own. For example, isQuality=0, hasIntegral true and hasExperience false
        // shows the container and only the integral pair.
        holder.mBinding.llQuality.visibility =
            if (data.isQuality == 1 || data.hasIntegral() || data.hasExperience()) View.VISIBLE else View.GONE
        holder.mBinding.imgQuality.visibility =
            if (data.isQuality == 1) View.VISIBLE else View.GONE
        holder.mBinding.tvIntegralName.visibility =
            if (data.hasIntegral()) View.VISIBLE else View.GONE
        holder.mBinding.tvIntegral.visibility =
            if (data.hasIntegral()) View.VISIBLE else View.GONE
        // For example, qualityScore 5 gives "+5   ". The trailing spaces separate it from the
        // experience value that follows.
        holder.mBinding.tvIntegral.text =
            if (data.hasIntegral()) StringBuilder().append("+").append(data.qualityScore)
                .append("   ").toString() else ""
        holder.mBinding.tvExperienceName.visibility =
            if (data.hasExperience()) View.VISIBLE else View.GONE
        holder.mBinding.tvExperience.visibility =
            if (data.hasExperience()) View.VISIBLE else View.GONE
        holder.mBinding.tvExperience.text =
            if (data.hasExperience()) StringBuilder().append("+").append(data.qualityExp)
                .toString() else ""
        Glide.with(holder.mBinding.ivHeader).load(data.simpleUser?.headimgurl)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.mBinding.ivHeader)
        holder.mBinding.ivHeader.setOnClickListener {
            JumpUtils.activityJump(it.context, data.simpleUser?.link)
        }
        holder.mBinding.tvContent.visibility =
            if (data.content.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        EmojiUtils.setText(
            holder.mBinding.tvContent,
            data.content ?: "",
            null
        )
        // For example, location "杭州" and time "10:00" give "来自杭州 10:00". An empty location leaves
        // just the time.
        holder.mBinding.tvFrom.text = (if (data.location.isNullOrEmpty()
                .not()
        ) "来自${data.location} " else "") + data.time
        // Top-level comments show the author medal and label view. Replies instead show plain "A
        // 回复 B" text with the image label hidden.
        if (data.replyUser == null) {
            ForumDetailContentView.setUserMedalBean(
                data.simpleUser,
                holder.mBinding.flAuthor,
                holder.mBinding.flAuthor.root.context
            )
        } else {
            //如果有回复的，标签不展示
            holder.mBinding.flAuthor.tvAuthor.visibility = View.VISIBLE
            holder.mBinding.flAuthor.textWithImageAuthor.visibility = View.GONE
            holder.mBinding.flAuthor.tvAuthor.text =
                "${data.simpleUser?.nickname} 回复 ${data.replyUser?.nickname}"
        }
        holder.mBinding.itlZan.setChoose(data.isZan == 1)
        // Shows the formatted count only when zanCount is above 0, otherwise the default like
        // text. Both null and 0 fall through to the text.
        holder.mBinding.itlZan.setText(
            if (data.zanCount != null && (data.zanCount
                    ?: 0) > 0
            ) ForumUtils.formatCount(data.zanCount ?: 0) else holder.mBinding.itlZan.context.getString(
                R.string.news_comment_zan_text
            )
        )
        // The view is stored before the login check so a redirected login can replay this exact
        // click. If the check returns true, the like is not sent.
        holder.mBinding.itlZan.setOnClickListener {
            this.zanView = it
            val attachFragment =
                BaseFragment.findAttachFragmentByView(holder.mBinding.root)
            if (RequestUtil.checkLoginAndToLogin(
                    attachFragment ?: holder.mBinding.root.context,
                    on_reply_zan_to_login
                )
            ) {
                return@setOnClickListener
            }
            doLike(data, holder.mBinding.itlZan)
        }
        // The whole row acts as the reply button. The "回复" sheet item also routes here through
        // performClick.
        holder.mBinding.root.setOnClickListener {
            replyView = it

            //回复的时候获取当前fragment
            val attachFragment =
                BaseFragment.findAttachFragmentByView(it)
            if (RequestUtil.checkLoginAndToLogin(
                    attachFragment ?: it.context,
                    on_reply_to_login
                )
            ) {
                return@setOnClickListener
            }
            //判断是主评论还是回复主评论中
            val replyId: String? = if (isReplyPage) data.replyId else data.id
            val relationReplyId: String? = if (isReplyPage) data.id else ""
            // Writes the reporter flag onto the quote object, which doReply's analytics reads for
            // objectType. The fragment's value wins; the adapter field is the fallback.
            data.postListQuoteVO?.isReporter = getIsReport(attachFragment) ?: isReport

            //回复评论到回复框
            doReply(
                data.postListQuoteVO,
                replyId,
                relationReplyId ?: "",
                data.simpleUser?.nickname,
                showCommentPic,
                it.context as FragmentActivity
            )
        }
        // Replies are hidden when there are no records or when this adapter is used as a list for
        // comments.
        val hideReplies =
            data.replyPage?.records.isNullOrEmpty() || isListForComment == true
        holder.mBinding.rvReply.visibility = if (hideReplies) View.GONE else View.VISIBLE
        if (hideReplies.not()) {
            // A fresh nested adapter is created per bind with isReplyPage true. Its
            // isListForComment stays null, so it does not inherit this adapter's hiding flag.
            val adapter =
                ForumCommentAdapter(
                    true,
                    showCommentPic = showCommentPic
                )
            holder.mBinding.rvReply.adapter = adapter
            adapter.setData(data.replyPage?.records)
        }
        // Reply rows get no divider and only top padding. Top-level rows also get left and right
        // padding from are_comment_left_right.
        holder.mBinding.viewLine.visibility = if (isReplyPage) View.GONE else View.VISIBLE
        if (isReplyPage) {
            holder.mBinding.root.setPadding(
                0,
                holder.mBinding.root.resources.getDimensionPixelOffset(R.dimen.are_comment_top),
                0,
                0
            )
        } else {
            val padding =
                holder.mBinding.root.resources.getDimensionPixelOffset(R.dimen.are_comment_left_right)
            holder.mBinding.root.setPadding(
                padding,
                holder.mBinding.root.resources.getDimensionPixelOffset(R.dimen.are_comment_top),
                padding,
                0
            )
        }
        holder.mBinding.rtvMoreReply.apply {
            //有回复数据且回复总数大于2时显示
            visibility =
                if (hideReplies.not() && (data.replyPage?.total ?: 0) > 2) View.VISIBLE else View.GONE
            text = "查看全部 ${data.replyPage?.total ?: 0} 条回复"
            setOnClickListener {
                val attachFragment =
                    BaseFragment.findAttachFragmentByView(it)
                //回复的时候获取当前fragment
                val isReport =
                    getIsReport(attachFragment) ?: isReport ?: 0
                NewsApplication.getInstance().mxRouter(
                    holder.itemView.context,
                    R.string.are_router_reply_list,
                    Bundle().apply {
                        putBoolean("showCommentPic", showCommentPic)
                        putInt("isReport", isReport)
                        // The whole ReplyData is passed serialized so the reply list screen can
                        // rebuild its header comment.
                        putSerializable("intent_reply_data", data)
                    }
                )
            }
        }
        holder.mBinding.ivForumComment.setOnClickListener {
            // True only when logged in and the comment's userId equals the current account id. It
            // decides whether the third sheet item is "删除" or "举报".
            val isOwnComment =
                XSBCoreApplication.getInstance().isLogin()
                        && data.simpleUser?.userId == (XSBCoreApplication.getInstance().getAccount() as Account).id
            // The login check runs when an item is tapped. If it returns true, the handler returns
            // before dismiss, so the sheet stays open.
            bottomDialog = XSBBottomDialog.createNewDialog(it.context, { v, item, pos, dialog ->
                //回复的时候获取当前fragment
                val attachFragment =
                    BaseFragment.findAttachFragmentByView(holder.mBinding.root)
                if (RequestUtil.checkLoginAndToLogin(
                        attachFragment ?: it.context,
                        on_reply_dialog_to_login
                    )
                ) {
                    return@createNewDialog
                }
                dialog.dismiss()
                when (item) {
                    "举报" -> JumpUtils.activityJump(
                        v.context,
                        R.string.are_router_forum_report,
                        Bundle().apply {
                            putString("id", data.id)
                            putString("ReportType", "1")
                        }
                    )
                    "回复" -> holder.mBinding.root.performClick()
                    "复制" -> {
                        //1、复制将评论的内容
                        //2、同时吐司『复制成功』
                        if (data.content.isNullOrEmpty().not()) {
                            // The copy runs only for non-empty content, so the `!!` cannot hit
                            // null here.
                            it.context.copyToClipBoard(data.content!!)
                            it.context.resources.getString(R.string.news_comment_copy_success).toast()
                        }
                    }
                    "删除" -> {
                        // Deletion needs confirmation. Only the positive button sends
                        // DelReplyRequest with this comment's id.
                        XSBDialog.create(
                            holder.itemView.context,
                            "确定删除评论吗？",
                            null,
                            "取消",
                            "确定"
                        )
                            .show { confirmDialog, positive ->
                                if (positive) {
                                    val request = DelReplyRequest().apply {
                                        ids = data.id
                                    }
                                    CreateTaskFactory.createTask(object : NetCallBack() {
                                        @MvpNetResult(isSuccess = false)
                                        fun fail(errorMsg: String?, code: Int?) {
                                            // On failure the server message is shown at the top,
                                            // and the row stays in the list.
                                            errorMsg?.toastTop()
                                        }

                                        @MvpNetResult(isSuccess = true)
                                        fun success(response: String?) {
                                            holder.itemView.resources
                                                .getString(R.string.forum_comment_delete_success)
                                                .toast()
                                            Analytics.create(
                                                holder.itemView.context, "A0123",
                                                "评论页", false
                                            )
                                                .name("删除评论")
                                                .objectID(data.postListQuoteVO?.id)
                                                .objectShortName(data.postListQuoteVO?.title)
                                                .ilurl(
                                                    data.postListQuoteVO?.url ?: data.postListQuoteVO?.linkUrl
                                                )
                                                .objectType(if (data.postListQuoteVO?.isReporter == 1) "C01" else "C61")
                                                .build()
                                                .send()
                                            //移除内存数据
                                            getParentRecyclerView(holder.mBinding.root)?.run {
                                                val listAdapter = adapter
                                                if (listAdapter is BaseRecyclerAdapter<*, *>) {
                                                    (listAdapter.data as MutableCollection<Any?>).remove(
                                                        data
                                                    )
                                                    listAdapter.notifyDataSetChanged()
                                                    delCallBackLambda?.invoke(holder, data)
                                                }
                                            }
                                        }
                                    }, NetApiInstance.netApi.deleteReply(request), 0)
                                }
                                // The confirm dialog is dismissed whether the user chose cancel or
                                // confirm.
                                confirmDialog.dismiss()
                            }
                    }
                }
            }, "回复", "复制", if (isOwnComment) "删除" else "举报")
            bottomDialog?.show()
        }
    }

    /**
     * Sends the like request, then flips the local state only on success. For example, isZan 0 and
     * count 3 become isZan 1 and count 4 and send analytics; tapping again gives 0 and 3. If the
     * count is null when unliking, it becomes 0.
     */
    private fun doLike(data: ReplyData, itlZan: ImgTextLayout) {
        CreateTaskFactory.createTask(object : NetCallBack() {
            @MvpNetResult(isSuccess = true, netRequestCode = 0)
            fun success(baseResponse: BaseResponse?) {
                // The chosen state is computed from the old isZan before it is flipped below.
                // Moving this line after the toggle would show the opposite state.
                itlZan.setChoose(data.isZan != 1)
                data.isZan =
                    if (data.isZan == 1) 0 else 1
                data.zanCount =
                    if (data.isZan == 1) ((data.zanCount
                        ?: 0) + 1) else if (data.zanCount == null) 0 else ((data.zanCount ?: 0) - 1)
                if (data.isZan == 1) {
                    Analytics.create(itlZan.context, "A0021", "评论页", false)
                        .name("评论点赞")
                        .objectID(data.postListQuoteVO?.id)
                        .objectShortName(data.postListQuoteVO?.title)
                        .ilurl(
                            data.postListQuoteVO?.url ?: data.postListQuoteVO?.linkUrl
                        )
                        .objectType(if (data.postListQuoteVO?.isReporter == 1) "C01" else "C61")
                        .build().send()
                }
                // Uses the same rule as binding: a count above 0 is formatted, otherwise the
                // default like text is shown.
                itlZan.setText(
                    if ((data.zanCount ?: 0) > 0) ForumUtils.formatCount(
                        data.zanCount ?: 0
                    ) else itlZan.resources.getString(R.string.news_comment_zan_text)
                )
            }

            // On failure nothing changes, so the button keeps its previous state and count.
            @MvpNetResult(isSuccess = false, netRequestCode = 0)
            fun fail(errorMsg: String, errorCode: Int) {
            }
        }, NetApiInstance.netApi.likeReply(data.id), 0)
    }


    /**
     * Binds the row layout once per holder. setViewData then reuses mBinding on every rebind.
     */
    inner class ForumCommentViewHolder(itemView: View, viewType: Int) :
        BaseRecycleViewHolder(itemView, viewType) {

        var mBinding: ForumCommentLayoutBinding = ForumCommentLayoutBinding.bind(
            itemView
        )
    }

    // 向上查找包含该view的RecyclerView
    fun getParentRecyclerView(view: View?): RecyclerView? {
        if (view == null) return null
        return if (view.parent is RecyclerView) {
            view.parent as RecyclerView
        } else {
            getParentRecyclerView(
                view.parent as? View
            )
        }
    }

    companion object {
        /**
         * Request codes handed to the login check. onActivityForResult replays the stored click
         * for 18 (reply) and 17 (like).
         */
        const val on_reply_to_login = 18
        const val on_reply_zan_to_login = 17
        const val on_reply_dialog_to_login = 16
        const val on_forum_replyList_to_login = 19

        /**
         * 回复评论（评论-回复）
         * @param nickname 被回复人的昵称，单独回复一个主评论时为空字符串
         */
        fun doReply(
            post: PostListQuoteVO?
            , replyId: String?//所回复的评论id
            , relationReplyId: String?//主评论id
            , nickname: String?//被回复人的昵称（评论-回复）的昵称。或者为空字符（主评论的回复）
            , showCommentPic: Boolean = false,
            activity: FragmentActivity
        ): CommentWindowDialog? {
            // Without a post or post id, no dialog is created and null is returned.
            if (post == null || TextUtils.isEmpty(
                    post.id
                )
            ) {
                return null
            }
            // isReply is true if any of the three reply fields is non-empty. Replying from the
            // main list always passes data.id, so only a call with all three empty counts as an
            // article comment.
            val isReply: Boolean = replyId.isNullOrEmpty()
                .not() || relationReplyId.isNullOrEmpty()
                .not() || nickname.isNullOrEmpty().not()
            // The bean carries the post id, both reply ids, the nickname and whether image upload
            // is shown.
            val commentWindowDialog =
                CommentWindowDialog.newInstance(
                    CommentDialogBean(
                        post.id
                        ,
                        replyId
                        ,
                        relationReplyId//主评论id
                        ,
                        nickname, showCommentPic
                    )
                )
            // Runs only when the dialog reports isDone. It clears the input, resets the send
            // state, sends analytics with a page name chosen by isReply, then dismisses.
            commentWindowDialog.setCallback { isDone, dialog ->
                if (isDone) {
                    dialog.binding.etInput.setText("")
                    dialog.setSendState(0)
                    Analytics.create(
                        activity, "A0023", if (isReply) "评论页" else "新闻详情页", false
                    )
                        .name(if (isReply) "发表评论成功" else "文章评论成功")
                        .objectID(post.id)
                        .objectShortName(post.title)
                        .ilurl(
                            post.url ?: post.linkUrl
                        )
                        .objectType(if (post.isReporter == 1) "C01" else "C61")
                        .build()
                        .send()
                    dialog.dismiss()
                }
            }.show(
                activity.supportFragmentManager,
                "CommentWindowDialog"
            )
            // Returns the dialog that has just been shown, so the caller can keep a reference to
            // it.
            return commentWindowDialog
        }
    }
}
