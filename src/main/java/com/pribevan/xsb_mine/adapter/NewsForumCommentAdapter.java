/*
 * Lists the user's own forum posts as comments on threads or replies to comments, with a quote of
 * the thread or comment they answered. A row counts as a comment when replyId is empty or "0", and
 * as a reply otherwise; that test drives the labels, the name shown, the quoted block and where a
 * tap leads. Delete taps go to OnCommentActionListener. Thread and reply taps jump to other pages,
 * or show a toast when quoteStatus marks the target as removed. Image strips reuse
 * AssociateCommentHolder.bindImages with a deleted-comment tip.
 */
package com.pribevan.xsb_mine.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineForumCommentBean;
import com.pribevan.xsb_mine.utils.MineViewUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

/**
 * 论坛评论 adapter
 */
public class NewsForumCommentAdapter extends BaseRecyclerAdapter<MineForumCommentBean, BaseRecycleViewHolder> {

    public NewsForumCommentAdapter() {
        super(R.layout.xsb_mine_item_forum_comment_layout);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, final MineForumCommentBean bean, final int position) {
        if (bean == null) return;
        TextView tvDel = holder.getView(R.id.rtv_del);
        // The listener gets the bound position and bean; with no listener set, the tap does
        // nothing.
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCommentAction(position, bean);
            }
        });
        //是否是评论
        boolean isComment = TextUtils.isEmpty(bean.replyId) || TextUtils.equals("0", bean.replyId);
        ((TextView) holder.getView(R.id.rtv_status)).setText(isComment ? "评论了" : "回复了");
        //用户名
        TextView tvName = holder.getView(R.id.rtv_name);
        // A comment shows the thread author's nickname and a reply shows the replied-to user's; a
        // null user shows "".
        tvName.setText(isComment ? (bean.postUser != null ? bean.postUser.nickname : "") : (bean.replyUser != null ? bean.replyUser.nickname : ""));
        //类型
        ((TextView) holder.getView(R.id.rtv_type)).setText(isComment ? "的帖子" : "的评论");
        //时间
        ((TextView) holder.getView(R.id.rtv_time)).setText(bean.getTime());
        //评论内容
        AlignCornerTextView tvContent = holder.getView(R.id.rtv_content);
        // A status of 1 passes the pending-review label and 3 the rejected label; any other status
        // passes null, so the content gets no marker.
        String state = bean.status == 1 ? "待审核" : bean.status == 3 ? "审核未通过" : null;
        EmojiUtils.Companion.setText(tvContent, bean.content, state);
        //帖子详情
        View llForum = holder.getView(R.id.ll_forum);
        //评论详情
        View llComment = holder.getView(R.id.ll_comment);
        // The quoted-comment block appears only for replies, since a plain comment has no parent
        // comment.
        MineViewUtils.setVisibility(llComment, isComment ? View.GONE : View.VISIBLE);
        //被评论的评论名称
        TextView tvReplyUserName = holder.getView(R.id.rtv_replyUserName);
        //被评论的评论的内容
        TextView tvReplyContent = holder.getView(R.id.rtv_replyContent);
        tvReplyUserName.setText(bean.replyUser == null ? "" : bean.replyUser.nickname);
        // A missing replyQuoteVO means the parent comment is gone, so the deleted-comment string
        // is shown in its place.
        EmojiUtils.Companion.setText(tvReplyContent, bean.replyQuoteVO == null ? tvReplyContent.getResources().getString(R.string.news_comment_has_del) : bean.replyQuoteVO.content, null);
        //被评论的帖子标题
        TextView tvForumTitle = holder.getView(R.id.rtv_forumTitle);
        tvForumTitle.setText(bean.postListQuoteVO == null ? tvForumTitle.getResources().getString(R.string.news_forum_has_del) : bean.postListQuoteVO.title);
        ImageView ivForumImg = holder.getView(R.id.img_forumImg);
        // With no thread quote, an empty string is loaded, and the article-link icon serves as
        // both placeholder and error image.
        Glide.with(ivForumImg).load(bean.postListQuoteVO != null ? bean.postListQuoteVO.getPic() : "")
                .placeholder(R.mipmap.xsb_mine_article_link)
                .error(R.mipmap.xsb_mine_article_link)
                .into(ivForumImg);
        llForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // quoteStatus 2 marks the thread as deleted. Otherwise the jump uses the quote's
                // URL, which is null when there is no quote.
                if (bean.quoteStatus == 2) {
                    ToastUtils.showToast(v.getContext(), "帖子已被删除");
                    return;
                }
                JumpUtils.activityJump(v.getContext(), bean.postListQuoteVO == null ? null : bean.postListQuoteVO.getUrl());
            }
        });
        //点击回复跳到回复列表
        View.OnClickListener onClickComment = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputes the comment-or-reply test at tap time from the same bean fields as
                // the bind.
                boolean isComment = TextUtils.isEmpty(bean.replyId) || TextUtils.equals("0", bean.replyId);
                if (isComment) return;//评论 无回复
                // For replies, quoteStatus 1 marks the replied-to comment as deleted, which blocks
                // the jump.
                if (bean.quoteStatus == 1) {
                    ToastUtils.showToast(v.getContext(), "评论已被删除");
                    return;
                }
                //跳到详情页
                Bundle bundle = new Bundle();
                bundle.putString("replyId", bean.replyId);
                // Images are allowed on the reply page when there is no thread quote or the thread
                // sets allowReplyImg to 1.
                bundle.putBoolean("showCommentPic", bean.postListQuoteVO == null || bean.postListQuoteVO.allowReplyImg == 1);
                JumpUtils.activityJump(v.getContext(), R.string.are_router_reply_list, bundle);
            }
        };
        // Only the content text opens the reply list; the rest of the row has no such handler.
        tvContent.setOnClickListener(onClickComment);

        //评论图片
        RecyclerView recyclerImg = holder.getView(R.id.rcv_image_comment);
        NewsCommonUtils.setVisibility(recyclerImg, View.GONE);
        // When quoteStatus is 1, the images still show, but tapping them gives the deleted-comment
        // toast instead of the browser.
        AssociateCommentHolder.bindImages(recyclerImg, bean.replyImages, bean.quoteStatus == 1 ? "评论已被删除" : null);
        //被评论的评论的图片
        RecyclerView recyclerParentImg = holder.getView(R.id.rcv_parent_image_comment);
        NewsCommonUtils.setVisibility(recyclerParentImg, View.GONE);
        // The parent's images are tap-blocked when the quote is missing, when its quoteStatus is 1
        // or when deleted is 1. Example: a quote with deleted = 1 still shows its images, but a
        // tap only gives the toast.
        AssociateCommentHolder.bindImages(recyclerParentImg, bean.replyQuoteVO == null ? null : bean.replyQuoteVO.replyImages, bean.replyQuoteVO == null || bean.replyQuoteVO.quoteStatus == 1 || bean.replyQuoteVO.deleted == 1 ? "评论已被删除" : null);
    }

    OnCommentActionListener listener;

    public interface OnCommentActionListener {
        //删除
        void onCommentAction(int position, MineForumCommentBean bean);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public NewsForumCommentAdapter setListener(OnCommentActionListener listener) {
        this.listener = listener;
        return this;
    }

}
