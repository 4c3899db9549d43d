/*
 * Shows a forum post's detail screen as a comment RecyclerView whose header holds the post body in
 * a web view, the title with its audit label, an author row or reporter header, and like and share
 * controls. The host pushes data in through setForumDetail, setForumReply and setForumReplyFail.
 * Loading more comments is handed back to the BaseForumDetailFragment held in `fragment`.
 * forumDetailData, commentCount and the header binding are shared state that the like,
 * comment-count and delete paths read and rewrite. The companion's helpers keep no instance state
 * and get every binding and data object as parameters.
 */
package com.tormenix.xsb_richEditText.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumDetailContentLayoutBinding
import com.tormenix.xsb_richEditTex.databinding.ForumDetailRecyclerviewLayoutBinding
import com.tormenix.xsb_richEditTex.databinding.ForumIncludeUserWithMedalsBinding
import com.tormenix.xsb_richEditTex.databinding.IncludeForumLikesBinding
import com.tormenix.xsb_richEditTex.databinding.IncludeLayoutForumTitleBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.adapters.viewholder.ForumDetailLikeHolder
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.base.multitype.MultiTypeAdapter
import com.tormenix.xsb_richEditText.dialog.RewardAuthorDialog
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.response.RewardAuthorMessageResponse
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.view.IBaseView
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.Utils
import com.pribevan.utils.toast
import com.pribevan.view.RoundTextView
import com.pribevan.view.webview.BaseNativeWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.web.BaseWebPresenter
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.Account
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.widget.AlignCornerTextView
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * 帖子详情的内容
 */
class ForumDetailContentView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                       defStyle: Int = 0) : LinearLayout(context, attributeSet, defStyle) {
    /**
     * Lazy, but first read in init when the adapter is attached, before setForumDetail runs, so
     * forumDetailData is still null and the second argument is false; setForumDetail later
     * overwrites showCommentPic. The delete callback decrements the stored count only when it
     * parses as an Int: "12" becomes "11", and a non-numeric count is passed back unchanged.
     * Deleting from "0" gives "-1", which setCommentUm hides because it starts with "-".
     */
    val commentAdapter: ForumCommentAdapter by lazy {
        val adapter = ForumCommentAdapter(false, forumDetailData?.allowReplyImg == 1)
        adapter.delCallBackLambda = { _, _ ->
            val count = commentCount?.toIntOrNull()
            setCommentUm(if (count == null) commentCount else "${count - 1}")
        }
        adapter
    }
    private var forumLikeListData: ForumLikeListData? = null
    private var replyListData: ReplyListData? = null
    /**
     * Assigned in init, so every method below can use it without an initialization check; its root
     * becomes the comment list's header view.
     */
    lateinit var contentLayoutBinding: ForumDetailContentLayoutBinding//内容的 Binding
    /**
     * Outer layout holding xrvComment; it is set in init, so the safe calls never see null after
     * construction.
     */
    var mBinding: ForumDetailRecyclerviewLayoutBinding? = null
    var callback: ForumDetailCallback? = null
    /**
     * Set by the host. loadMore, initWebView, scrollToComment's target check and the reward and
     * follow login checks all read it, so it should be set before setForumDetail is called.
     */
    var fragment: Fragment? = null
    //是否处于审核查看模式
    val isForumVerify: Boolean by lazy { (context as? ForumDetailActivity)?.isForumVerify == true }

    /**
     * Together with urlCss, read once in init from the hosting Activity's intent and passed to the
     * web view in initWebView.
     */
    var urlCss: String? = null
    var urlJs: String? = null
    //评论数量
    internal var commentCount: String? = "0"

    init {
        // The outer binding is inflated and attached first because the content binding below needs
        // xrvComment as its inflation parent.
        mBinding = ForumDetailRecyclerviewLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(mBinding?.root)
        // Inflated against xrvComment with attachToParent false so it gets that parent's layout
        // params, then added as a header instead of a direct child.
        contentLayoutBinding = ForumDetailContentLayoutBinding
            .inflate(LayoutInflater.from(context), mBinding?.xrvComment, false)
        mBinding?.xrvComment?.let { xrvComment ->
            xrvComment.setFlashEnable(false).setIsHuiTan(false)
            xrvComment.addHeaderView(contentLayoutBinding.root)
            xrvComment.layoutManager = LinearLayoutManager(context)
            // Reading commentAdapter here triggers its lazy creation, while forumDetailData is
            // still null.
            xrvComment.adapter = commentAdapter
            xrvComment.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
                override fun onFlash() {
                }

                // Requests the next page from the fragment; the result comes back through
                // setForumReply or setForumReplyFail. If fragment is not a
                // BaseForumDetailFragment, nothing is requested.
                override fun loadMore() {
                    (fragment as? BaseForumDetailFragment)?.getReplyData(LoadType.MORE)
                }
            })
        }
        // Both values are ready before any setForumDetail call, because initWebView passes them to
        // setUrlJsAndCss.
        urlJs = getUrlParamsString("jsjs")
        urlCss = getUrlParamsString("csscss")
    }

    /**
     * Rebinds the whole header and may be called again with new data. With null, only the stored
     * data and the adapter flags change, and the header views keep what they showed.
     */
    fun setForumDetail(forumDetailData: ForumDetailData?) {
        this.forumDetailData = forumDetailData
        // Replies may carry pictures only when allowReplyImg is exactly 1; null or any other value
        // turns pictures off.
        commentAdapter.showCommentPic = forumDetailData?.allowReplyImg != null && forumDetailData.allowReplyImg == 1
        commentAdapter.isReport = forumDetailData?.isReporter
        forumDetailData?.let {
            // The web view is built first, and the JS interface it returns is kept in
            // javaScriptObjectInterface.
            javaScriptObjectInterface = initWebView(contentLayoutBinding.webView, it)
            setTitleStatus(contentLayoutBinding.tvTitle, contentLayoutBinding.tvAuthorFail, it, isForumVerify)
            // Location visibility set here is overridden by initHeaderIsReporter below, which also
            // hides it for reporter posts, so the two calls must keep this order.
            contentLayoutBinding.tvLocation.setText(it.location)
            contentLayoutBinding.tvLocation.visibility = if (TextUtils.isEmpty(it.location)) View.GONE else View.VISIBLE
            // Seeds commentCount, which the adapter's delete callback later decrements.
            setCommentUm(it.commentNum)
            setUserNameWithMedalBean(contentLayoutBinding.includeUser, it.apiSimpleUserVO, isForumVerify,fragment)
            tvStateText(it, contentLayoutBinding.includeUser)
            initHeaderIsReporter(it)
            // Reporter posts (isReporter == 1) show the subject tag in the reporter slot and hide
            // the ordinary one; every other value uses the ordinary slot.
            if (it.isReporter==1){
                //记者帖子，隐藏普通的主题标签
                contentLayoutBinding.rtvSubjectName.visibility=View.GONE
                setSubjectName(contentLayoutBinding.rtvReporterSubjectName,it)
            }else{
                contentLayoutBinding.rtvReporterSubjectName.visibility=View.GONE
                setSubjectName(contentLayoutBinding.rtvSubjectName,it)
            }

            // Each call replaces the click listener, so rebinding never stacks handlers.
            updateLikeContainer(it.isZan == 1, it.zanNumCount)
            contentLayoutBinding.likeContainer.tvLike.setOnClickListener { onClickLike() }
        }
    }
    /**
     * Toggles the like locally first, then sends likePost through the same endpoint for both like
     * and unlike. The handlers are empty, so the toggled state and isZan stay as set whatever the
     * response is.
     */
    private fun onClickLike() {
        val tvLike = contentLayoutBinding.likeContainer.tvLike
        // Nothing happens without data, or when checkLoginAndToLogin returns true.
        if (forumDetailData == null || RequestUtil.checkLoginAndToLogin(context, 10)) return
        forumDetailData?.let {
            // Analytics receives the state after the click, computed before the toggle below as
            // !isChoose.
            ForumDetailActivity.onZanAnalytics(context,  !tvLike.isChoose ,it)
            tvLike.isChoose = !tvLike.isChoose
            it.isZan = if (tvLike.isChoose) 1 else 0
            (context as? ForumDetailActivity)?.clickContentLike(tvLike.isChoose)
            // The text uses zanNumCount as stored and does not add or remove this click, so the shown
            // number changes only if zanNumCount itself changes.
            tvLike.text = if (it.zanNumCount == 0L) "" else "${it.zanNumCount}"
            // Task code 0 matches netRequestCode = 0 on both annotated handlers.
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult(isSuccess = true, netRequestCode = 0)
                fun success(baseResponse: BaseResponse?) {
                }

                @MvpNetResult(isSuccess = false, netRequestCode = 0)
                fun fail(errorMsg: String, errorCode: Int) {
                }
            }, NetApiInstance.netApi.likePost(ForumIdRequest(it.id)), 0)
        }


    }
    /**
     * Maps type 0 to 16, 1 to 18 and any other value to 20.
     */
    private fun getTextSize(type: Int) = when (type) {
        0 -> 16
        1 -> 18
        else -> 20
    }

    /**
     * Precondition: either fragment implements IBaseView or the context does. Otherwise the
     * unconditional cast below throws a ClassCastException. The focus requests and the default
     * text size resource are applied before the content loads.
     */
    private fun initWebView(webView: BaseNativeWebView, forumDetailData: ForumDetailData): NewsJavaScriptObjectInterface<*> {
        webView.run {
            requestFocus()
            requestFocusFromTouch()
            requestFocus(View.FOCUS_DOWN)
            setUrlJsAndCss(urlJs, urlCss)
            setTextSize(resources.getInteger(R.integer.are_forum_default_text_size))
            val iBaseView = (if (fragment is IBaseView) fragment else this@ForumDetailContentView.context) as IBaseView
            val presenter = BaseWebPresenter(iBaseView)
            // When the fragment asks to scroll to a target, the header's children cannot take
            // focus until scrollToComment's runnable sets focusability back.
            if ((fragment as? BaseForumDetailFragment)?.scrollToTarget == 1) {
                contentLayoutBinding.root.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
            // Loads the post HTML together with its own JS and CSS lists. The anonymous interface
            // is bound to the same IBaseView as the presenter. The proxy is the fragment's
            // jsProxy, or null when fragment is not a BaseForumDetailFragment.
            return presenter.initHtmlWebView(contentLayoutBinding.webView, forumDetailData.content, forumDetailData.content_js_list, forumDetailData.content_css_list, object : NewsJavaScriptObjectInterface<IBaseView>(iBaseView) {}, (fragment as? BaseForumDetailFragment)?.jsProxy)
        }
    }

    var javaScriptObjectInterface: NewsJavaScriptObjectInterface<*>? = null
    var forumDetailData: ForumDetailData? = null
    private var scrollRunnable: Runnable? = null

    /**
     * Schedules at most one scroll per attachment. Once scrollRunnable exists, later calls do
     * nothing until onDetachedFromWindow clears it. After 1350 ms the list puts item 2 at the
     * offset taken from the forum_detail_comment_title_height dimension.
     */
    fun scrollToComment() {
        if (scrollRunnable == null) {
            scrollRunnable = Runnable {
                // Focus is restored here, reversing the block set in initWebView.
                contentLayoutBinding.root.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
                removeCallbacks(scrollRunnable)
                (mBinding?.xrvComment?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(2, resources.getDimensionPixelOffset(R.dimen.forum_detail_comment_title_height))
            }
            postDelayed(scrollRunnable, 1350)
        }
    }

    val isContent: Boolean
        get() = false

    /**
     * 设置评论数量
     */
    internal fun setCommentUm(count: String?) {
        // The field is updated before the visibility check below reads it, and the delete callback
        // reads it later.
        commentCount = count
        // For example, "12" gives 评论·12; a null count is formatted as the text "null".
        contentLayoutBinding.tvComment.text = String.format("评论·%s", count)
        // The comment header is hidden for exactly "0", for any value starting with "-" (such as
        // "-1" after deleting the last comment), and always in verify mode. "3" shows it, and so
        // does null outside verify mode.
        contentLayoutBinding.llComment.visibility = if (commentCount == "0"||commentCount?.startsWith("-") == true || isForumVerify) View.GONE else View.VISIBLE
    }

    /**
     * Cancels a pending scroll and clears the field, so scrollToComment can schedule again after
     * the view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollRunnable?.let {
            removeCallbacks(it)
        }
        scrollRunnable = null
    }

    /**
     * For reporter posts, the ordinary author row, location and comment divider are hidden, and
     * the reporter line and time are shown. For all other posts it is the reverse. The reward icon
     * is bound in whichever header is visible.
     */
    private fun initHeaderIsReporter(forumDetailData: ForumDetailData?) {
        val isReporter=forumDetailData?.isReporter==1
        contentLayoutBinding.includeUser.root.visibility=if(isReporter) View.GONE else View.VISIBLE
        if(isReporter){
            contentLayoutBinding.imgRewardReporter.setImageResource(R.mipmap.forum_reward_user_icon_right)
            rewardAuthor(fragment,contentLayoutBinding.imgRewardReporter,forumDetailData)
        }else {
            contentLayoutBinding.includeUser.imgReward.setImageResource(R.mipmap.forum_reward_user_icon_right)
            rewardAuthor(fragment,contentLayoutBinding.includeUser.imgReward,forumDetailData)
        }
        contentLayoutBinding.tvLocation.visibility =if(isReporter||TextUtils.isEmpty(forumDetailData?.location))
            View.GONE else View.VISIBLE
        contentLayoutBinding.viewCommentLine.visibility =if(isReporter) View.GONE else View.VISIBLE
        contentLayoutBinding.rtvReporter.visibility = if(isReporter) View.VISIBLE else View.GONE
        contentLayoutBinding.rtvReporterTime.visibility =  if(isReporter) View.VISIBLE else View.GONE

        // Reads as app name + "客户端  " + reporterPostName (全民记者 when null) + "：" + the author's
        // nickname, which is empty when missing.
        contentLayoutBinding.rtvReporter.setText(context.getString(R.string.app_name)+"客户端  "+(forumDetailData?.reporterPostName
                ?:"全民记者") + "：" + (forumDetailData?.apiSimpleUserVO?.nickname ?: ""));
        // viewTime, two spaces, viewCount and 阅读; with both null this gives "  0阅读".
        contentLayoutBinding.rtvReporterTime.setText((forumDetailData?.viewTime
                ?: "") + "  " + (forumDetailData?.viewCount ?: "0") + "阅读");
        contentLayoutBinding.likeContainer.root.visibility = if(!isForumVerify&&forumDetailData?.isReporter == 1) View.VISIBLE else View.GONE
        contentLayoutBinding.bottomShare.root.visibility = if(!isReporter||isForumVerify) View.GONE else View.VISIBLE
        // Maps the five share icons to indices 0 to 4 and passes the post along. shareCallBack is
        // read at click time, so a callback set after binding still works, and a null one makes
        // taps do nothing.
        val shareClick= View.OnClickListener { view ->

            shareCallBack?.let { callBack ->
                when (view.id) {
                    R.id.img_share_weChat -> callBack.onClick(0, forumDetailData)
                    R.id.img_share_weChatFriend -> callBack.onClick(1, forumDetailData)
                    R.id.img_share_qq -> callBack.onClick(2, forumDetailData)
                    R.id.img_share_dingDing -> callBack.onClick(3, forumDetailData)
                    R.id.img_share_more -> callBack.onClick(4, forumDetailData)
                }
            }
        }
        contentLayoutBinding.bottomShare.imgShareWeChat.setOnClickListener(shareClick)
        contentLayoutBinding.bottomShare.imgShareWeChatFriend.setOnClickListener(shareClick)
        contentLayoutBinding.bottomShare.imgShareQq.setOnClickListener(shareClick)
        contentLayoutBinding.bottomShare.imgShareDingDing.setOnClickListener(shareClick)
        contentLayoutBinding.bottomShare.imgShareMore.setOnClickListener(shareClick)

    }

    /**
     * The last page is kept, and its records and the hasMore flag go to XRecyclerView to append or
     * replace according to loadType.
     */
    fun setForumReply(replyListData: ReplyListData?, loadType: LoadType, hasMore: Boolean) {
        this.replyListData = replyListData
        mBinding?.xrvComment?.notifyComplete(loadType, replyListData?.records, hasMore)
    }

    /**
     * Stops the loading state for loadType and shows the news_load_more_error text.
     */
    fun setForumReplyFail(loadType: LoadType) {
        mBinding?.xrvComment?.stopFlashOrLoad(loadType, context.getString(R.string.news_load_more_error))
    }

    /**
     * Returns the intent extra for key, URL-decoded as UTF-8 when non-empty; for example "a%2Fb"
     * becomes "a/b". Only UnsupportedEncodingException is caught, and it leaves the raw value.
     * Returns null when the context is not an Activity.
     */
    private fun getUrlParamsString(key: String): String? {
        if (context is Activity) {
            var result = JumpUtils.getString(key, (context as Activity).intent)
            if (!TextUtils.isEmpty(result))
                try {
                    result = URLDecoder.decode(result, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            return result
        } else {
            return null
        }
    }

    var shareCallBack: ForumDetailBottomShareCallBack?=null
    /**
     * A count of 0 removes the 5dp left padding on the inner text view, and any other count adds
     * it. Counts of 0 or below show no text. For example, 12 gets padding and
     * Utils.formatCount(12, true), while -1 gets padding but empty text.
     */
    fun updateLikeContainer(liked: Boolean, likeCount: Long) {
        val textView=contentLayoutBinding.likeContainer.tvLike.findViewById<View>(R.id.rtv_text)
        if (likeCount==0L) {
            textView.setPadding(0,0,0,0)
        }else  {
            textView.setPadding(DensityUtil.dp2px(context, 5F),0,0,0)
        }
        contentLayoutBinding.likeContainer.tvLike.isChoose = liked
        contentLayoutBinding.likeContainer.tvLike.text = if(likeCount <= 0) "" else Utils.formatCount(likeCount, true)
        if (likeCount <= 0){
            contentLayoutBinding.likeContainer.tvLike.rtv_text.text = ""

        }
    }


    companion object {
        /**
         * Request code that rewardAuthor passes to the login check.
         */
        const val rewardAuthorToLogin = 12187

        /**
         * 帖子头部的来源、时间、浏览数
         */
        fun tvStateText(data: ForumDetailData?, includeUser: IncludeLayoutForumTitleBinding) {
            // Builds place, time and views, dropping each empty part. For example, ipArea X, an
            // empty viewTime and viewCount "35" give "来自X 35浏览". With postType 3 the 来自 prefix is
            // left out. Null data leaves tvState untouched.
            data?.let {
                val location = if (TextUtils.isEmpty(it.ipArea)) "" else (if (it.postType == 3) "" else "来自") + it.ipArea + " "
                val time = if (TextUtils.isEmpty(it.viewTime)) "" else it.viewTime + " "
                val views = if (TextUtils.isEmpty(it.viewCount)) "" else it.viewCount + "浏览"
                includeUser.tvState.text = String.format("%s%s%s", location, time, views)
            }
        }


        /**
         * Shown only when isShowSubjectName is 1. A tap opens subjectLinkUrl, or
         * subjectDetailVO.linkUrl when that is empty. The listener is attached only while the tag
         * is visible.
         */
        fun setSubjectName(rtvSubjectName: RoundTextView?, data: ForumDetailData?) {
            rtvSubjectName?.visibility=if(data?.isShowSubjectName == 1) View.VISIBLE else View.GONE
            rtvSubjectName?.text=data?.subjectName
            if(rtvSubjectName != null && rtvSubjectName.visibility == View.VISIBLE) {
                rtvSubjectName.setOnClickListener { _ ->
                    JumpUtils.activityJump(rtvSubjectName.context, if (TextUtils.isEmpty(data?.subjectLinkUrl)) data?.subjectDetailVO?.linkUrl
                    else data?.subjectLinkUrl)
                }
            }
        }

        /**
         * A null user returns without touching any view. Otherwise it binds the name and medals, a
         * circle-cropped avatar that opens bean.link, and the follow button with request code 13.
         */
        fun setUserNameWithMedalBean(titleBinding: IncludeLayoutForumTitleBinding, bean: SimpleUserData?,isVerify: Boolean, fragment: Fragment?) {
            bean ?: return
            setUserMedalBean(bean, titleBinding.flAuthor,fragment)
            bean.let {
                Glide.with(titleBinding.ivHeader)
                    .load(it.headimgurl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(titleBinding.ivHeader)
                titleBinding.ivHeader.setOnClickListener {
                    JumpUtils.activityJump(fragment,bean.link)
                }
                initAttentionText(it, isVerify, titleBinding.tvAddNotice,fragment,13)
            }
        }

        /**
         * Shows the plain nickname when there are no medals; otherwise shows the image-text view.
         * A tap opens the medal tips route through whichever of Fragment, Activity or ViewHolder
         * was passed, and any other type makes the tap do nothing.
         */
        fun setUserMedalBean(bean: SimpleUserData?, binding: ForumIncludeUserWithMedalsBinding, fragmentOrActivity: Any?) {
            bean?.let {
                val nickname = it.nickname
                val list = it.medalImgUrls
                if (list.isNullOrEmpty()) {
                    binding.textWithImageAuthor.visibility = View.GONE
                    binding.tvAuthor.visibility = View.VISIBLE
                    binding.tvAuthor.text = nickname
                } else {
                    binding.textWithImageAuthor.visibility = View.VISIBLE
                    binding.tvAuthor.visibility = View.GONE
                    binding.textWithImageAuthor.setData(nickname, it.medalImgUrls, -1)
                    binding.textWithImageAuthor.setOnClickListener {
                        when (fragmentOrActivity) {
                            is Fragment -> {
                                JumpUtils.jump(fragmentOrActivity, R.string.are_router_medal_tips, "medals" to bean.medals)
                            }
                            is Activity -> {
                                JumpUtils.jump(fragmentOrActivity, R.string.are_router_medal_tips, "medals" to bean.medals)
                            }
                            is RecyclerView.ViewHolder -> {
                                JumpUtils.jump(fragmentOrActivity.itemView.context, R.string.are_router_medal_tips, "medals" to bean.medals)
                            }
                        }
                    }
                }
            }
        }

        /**
         * 设置帖子标题的审核状态标签
         */
        fun setTitleStatus(tvTitle: AlignCornerTextView, tvAuthorFail: TextView?,
                           forumDetailData: ForumDetailData?, isVerify: Boolean) {
            // Outside verify mode, other users' posts and the author's own passed posts show only
            // the hot tag. Otherwise deleted takes precedence over auditStatus. Statuses 2 and 1
            // get a label only in verify mode, while 0 and 5 always do. Any status with no label
            // leaves a plain title without the hot icon. For example, an own post with auditStatus
            // 2 outside verify mode gets a plain title.
            forumDetailData ?: return
            val isMayor = forumDetailData.postType == 3
            if (!ForumDetailActivity.isSelfForum(forumDetailData) && !isVerify) {
                setTitleRecommendHotTag(tvTitle, forumDetailData)
                return
            }
            if (!isVerify && forumDetailData.auditStatus == 1) {
                setTitleRecommendHotTag(tvTitle, forumDetailData)
                return
            }
            var auditing: String? = null
            // first：标签文字颜色，second：标签背景色
            var color: Pair<Int, Int>? = null
            when {
                forumDetailData.deleted == 1 -> {
                    auditing = tvTitle.context?.getString(R.string.forum_audit_del)
                    color = if (isMayor) Pair(R.color.white, R.color._FF797979) else Pair(R.color._ff515961, R.color._26ff515961)
                }
                forumDetailData.auditStatus == 2 -> if (isVerify) {
                    auditing = tvTitle.context?.getString(R.string.forum_audit_wait)
                    color = if (isMayor) Pair(R.color.white, R.color._FFFF5900) else Pair(R.color._FFFF5900, R.color._26FF5900)
                }
                forumDetailData.auditStatus == 1 -> if (isVerify) {
                    auditing = tvTitle.context?.getString(R.string.forum_audit_pass)
                    color = if (isMayor) Pair(R.color.white, R.color._34B36A) else Pair(R.color._34B36A, R.color._2634B36A)
                }
                forumDetailData.auditStatus == 0 -> {
                    auditing = tvTitle.context.getString(R.string.forum_auditing)
                    color = if (isMayor) Pair(R.color.white, R.color._FFFF5900) else Pair(R.color._FFFF5900, R.color._26FF5900)
                }
                forumDetailData.auditStatus == 5 -> {
                    auditing = tvTitle.context.getString(R.string.forum_audit_fail)
                    color = if (isMayor) Pair(R.color.white, R.color._ffbc3529) else Pair(R.color._ffbc3327, R.color._26bc3327)
                    // Only this branch touches tvAuthorFail, showing auditRemark after 审核未通过：.
                    tvAuthorFail?.visibility = View.VISIBLE
                    tvAuthorFail?.text = String.format("审核未通过：%s", forumDetailData.auditRemark)
                }
            }
            // A chosen label is prepended to the title, so the title text starts right after it.
            val spannable = SpannableString(
                    if (color != null) {
                        auditing + forumDetailData.title
                    } else {
                        forumDetailData.title
                    })
            // For a 3-character label, the span covers indices 0 to 3. The span is added only when
            // a label was chosen and is non-empty.
            val length = auditing?.length ?: 0
            if (color != null && length != 0)
                spannable.setSpan(
                        TagSpan(
                                tvTitle.context,
                                color.second,
                                4f, 2f, 4f, 2f, 0f, 3f, 10f,
                                color.first,
                                true, 2f
                        ), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            tvTitle.setText(spannable)
        }

        /**
         * 设置帖子标题中的热门标签
         */
        fun setTitleRecommendHotTag(tvTitle: AlignCornerTextView, forumDetailData: ForumDetailData) {
            // Passes the hot icon resource only when recommendHotTag is 1, and 0 otherwise.
            tvTitle.setText(forumDetailData.title, if (forumDetailData.recommendHotTag ==1) R.mipmap.news_item_forum_hot_icon else 0)
        }

        /**
         * 关注按钮
         */
        fun initAttentionText(simpleUserData: SimpleUserData?, isVerify: Boolean, textView: RoundTextView,fragment: Fragment?, requestCode: Int) {
            // A null user returns without any change. The label and background follow isFocus: 1
            // gives 已关注 on grey, and anything else gives forum_add_notice on the theme color.
            simpleUserData ?: return
            val isFocus = simpleUserData.isFocus == 1
            textView.text = if (isFocus) "已关注" else  textView.resources.getString(R.string.forum_add_notice)
            // Hidden in verify mode, and when the logged-in account's id equals the user's id. The
            // Account cast runs only when isLogin is true, because && short-circuits.
            val notSelf = !isVerify &&
                    !(XSBCoreApplication.getInstance().isLogin && simpleUserData.userId == (XSBCoreApplication.getInstance().account as Account).id)
            textView.visibility = if (notSelf) View.VISIBLE else View.GONE
            textView.setRoundBg(ResourcesCompat.getColor(
                textView.resources,
                if (isFocus) R.color._9CA1A7 else R.color.color_normal_theme,
                null
            ))
            textView.setOnClickListener click@{
                if (RequestUtil.checkLoginAndToLogin(fragment, requestCode)) return@click
                CreateTaskFactory.createTask(object : NetCallBack() {
                    @MvpNetResult(isSuccess = true)
                    fun success(response: BaseResponse?) {
                        // isFocus flips only after the server reports success, so a failed request
                        // shows a toast and leaves the button unchanged.
                        simpleUserData.isFocus = if (simpleUserData.isFocus == 1) 0 else 1
                        val isFocus = simpleUserData.isFocus == 1
                        textView.text = if (isFocus) "已关注" else  textView.resources.getString(R.string.forum_add_notice)
                        textView.setRoundBg(ResourcesCompat.getColor(
                            textView.resources,
                            if (isFocus) R.color._9CA1A7 else R.color.color_normal_theme,
                            null
                        ))
                    }
                    @MvpNetResult(isSuccess = false)
                    fun fail(errorMsg: String?, code: Int?) {
                        ToastUtils.showLongToast(textView.context, errorMsg)
                    }
                }, NetApiInstance.netApi.followUser(simpleUserData.userId), 0)
            }
        }

        /**
         * 打赏
         */
        fun rewardAuthor(context: Any?, imgReward: ImageView?,forumDetailData: ForumDetailData?) {
            // Hidden inside a verifying ForumDetailActivity. Otherwise shown only when
            // sendScoreStatus is true, an author exists and the post is not the user's own.
            imgReward?.visibility = if ((imgReward?.context as? ForumDetailActivity)?.isForumVerify == true) View.GONE else if (forumDetailData?.sendScoreStatus == true && forumDetailData.apiSimpleUserVO != null && !ForumDetailActivity.isSelfForum(forumDetailData)) View.VISIBLE else View.GONE
            imgReward?.let {
                // Without data or an author no listener is attached.
                if (forumDetailData == null || forumDetailData.apiSimpleUserVO == null) return
                imgReward.setOnClickListener {
                    // The login check uses the passed context, or the image's context when that is
                    // null.
                    if (RequestUtil.checkLoginAndToLogin(context ?: imgReward.context, rewardAuthorToLogin)) return@setOnClickListener
                    val call = object : NetCallBack() {
                        @MvpNetResult(isSuccess = false)
                        fun fail(errorMsg: String?, errorCode: Int?) {
                            errorMsg?.toast()
                        }
                        @MvpNetResult
                        fun success(response: RewardAuthorMessageResponse?) {
                            response?.run {
                                // The dialog opens only when isOpenGive is 1 and shows the rule
                                // and the min and max points. Its context must be a
                                // FragmentActivity for the cast. Other values, and a null
                                // response, go to fail, which shows the message as a toast.
                                if (isOpenGive == 1) {
                                    val dialog = RewardAuthorDialog()
                                    dialog.isCancelable = true
                                    dialog.setRule(rule)
                                    dialog.setOneMinLimitPoints(oneMinLimitPoints)
                                    dialog.setOneMaxLimitPoints(oneMaxLimitPoints)
                                    dialog.setSimpleUserData(forumDetailData.apiSimpleUserVO)
                                    dialog.showNow((imgReward.context as FragmentActivity).supportFragmentManager, "")
                                } else {
                                    fail("赠送积分通道已关闭", 0)
                                }
                            } ?: run { fail("获取数据失败，请重试", 0) }
                        }
                    }
                    CreateTaskFactory.createTask(call, NetApiInstance.netApi.getRewardInfo(forumDetailData.apiSimpleUserVO?.userId), 0)
                }

            }

        }

        /**
         * 点赞
         */
        fun setForumLikes(fragment: Fragment?, forumDetailData: ForumDetailData?, forumLikes: ForumLikeListData?,
                           includeForum: IncludeForumLikesBinding?, callback: ForumDetailCallback,requestCode:Int) {
            // Returns early if there is no like list or binding. The local onClickLike sends
            // analytics with the new state, toggles ivLike, writes isZan, tells callback, then
            // sends likePost with empty handlers.
            forumLikes ?: return
            includeForum ?: return
            fun onClickLike() {
                if (RequestUtil.checkLoginAndToLogin(fragment, requestCode)) return
                ForumDetailActivity.onZanAnalytics(fragment?.activity,!includeForum.ivLike.isSelected,forumDetailData)
                val callBack = object : NetCallBack() {
                    @MvpNetResult(isSuccess = true, netRequestCode = 0)
                    fun success(baseResponse: BaseResponse?) {
                    }

                    @MvpNetResult(isSuccess = false, netRequestCode = 0)
                    fun fail(errorMsg: String, errorCode: Int) {
                    }
                }
                includeForum.ivLike.run {
                    isSelected = !isSelected
                    if (includeForum.ivLike.isSelected) forumDetailData?.isZan = 1
                    else forumDetailData?.isZan = 0
                    callback.onClickLike(includeForum.ivLike.isSelected)
                    CreateTaskFactory.createTask(callBack,
                            NetApiInstance.netApi.likePost(ForumIdRequest(forumDetailData?.id)), 0)
                }
            }

            // An empty record list hides the whole section, including the like button. Reporter
            // posts hide it as well.
            if (forumLikes.records.isNullOrEmpty()) {
                includeForum.root.visibility = View.GONE
            } else {
                //记者帖子，点赞列表不显示
                includeForum.root.visibility = if (forumDetailData?.isReporter == 1) View.GONE else View.VISIBLE
                includeForum.rvLikes.layoutManager = LinearLayoutManager(fragment?.context).apply { orientation = LinearLayoutManager.HORIZONTAL }
                val typeAdapter = MultiTypeAdapter()
                typeAdapter.register(SimpleUserData::class.java, ForumDetailLikeHolder())
                typeAdapter.setItems(if (forumLikes.records.isNullOrEmpty()) emptyList() else forumLikes.records!!)
                includeForum.rvLikes.adapter = typeAdapter
            }
            // The initial selection mirrors isZan, so only the value 1 shows as liked.
            includeForum.ivLike.isSelected = forumDetailData?.isZan == 1
            includeForum.ivLike.setOnClickListener {
                onClickLike()
            }
            // Opens the like list route with the post id in the bundle under "id".
            includeForum.ivMore.setOnClickListener {
                val bundle = Bundle()
                bundle.putSerializable("id", forumDetailData?.id)
                JumpUtils.activityJump(fragment, R.string.are_router_like_list, bundle)
            }
            // Runs once, then removes itself. It first clears earlier shifts, and when the avatars
            // overflow the row it moves the count 4dp left and the more icon 8dp right. With no
            // fragment context it returns after clearing the shifts.
            includeForum.rvLikes.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    includeForum.rvLikes.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    fun View.reset() = apply { translationX = 0F }
                    includeForum.ivMore.reset()
                    includeForum.tvUmCount.reset()
                    if (includeForum.rvLikes.computeHorizontalScrollRange() > includeForum.rvLikes.width) {
                        includeForum.tvUmCount.translationX = DensityUtil.dp2px(
                            fragment?.context ?: return, -4F
                        ).toFloat()
                        includeForum.ivMore.translationX = DensityUtil.dp2px(
                            fragment?.context ?: return, 8F
                        ).toFloat()
                    }
                }
            })
        }
    }
}
