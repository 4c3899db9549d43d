/*
 * Adapter for a comment-detail list whose rows are either header rows (list_type 1 or 2) or
 * comment rows (list_type 0). A comment row shows author, content, a delete button, a reply
 * button, a featured badge, a like control and a nested list of child replies. All taps go to one
 * OnItemActionListener with action code 0 for delete, 1 for reply or 2 for like.
 * onCreateViewHolder inflates an optional ViewStub in each new row, so the views inside it exist
 * before setViewData looks them up.
 */
package com.pribevan.xsb_mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineMessageNotifyDetailComment;
import com.pribevan.xsb_mine.utils.MineImageUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class MineMessageNotifyDetailAdapter extends BaseRecyclerAdapter<MineMessageNotifyDetailComment, BaseRecycleViewHolder> {
    /**
     * 为1时显示回复按钮
     */
    int commentMode;

    public void setCommentMode(int commentMode) {
        this.commentMode = commentMode;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids serve as the view types: list_type 1 and 2 both map to the header layout, and
        // every other value maps to the comment item layout.
        int type = getData().get(position).list_type;
        if (type == 1) {
            return R.layout.xsb_mine_header_message_notify_mine_comment;
        } else if (type == 2) {
            return R.layout.xsb_mine_header_message_notify_mine_comment;
        }
        return R.layout.xsb_mine_item_message_notify_mine_comment;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineMessageNotifyDetailComment comment, int pos) {
        holder.setText(R.id.rtv_title, comment.content);
        // Only list_type 0 gets the full comment binding; header rows and any other type get just
        // the title text.
        if (comment.list_type == 0) {
            holder.setText(R.id.rtv_name, comment.nickname);
            ImageView imageView = holder.getView(R.id.civ_header);
            MineImageUtils.loadImage(imageView.getContext(), comment.head_img, imageView);
            //是我的话添加删除按钮
            Account account = XSBCoreApplication.getInstance().getAccount();
            boolean isMine = false;
            if (account != null) {
                // Ownership is a string match of the comment's user_id against the logged-in
                // account id. With no account, isMine stays false and every owner-only control is
                // hidden.
                isMine = TextUtils.equals(comment.user_id, account.id);
            }
            View del = holder.getView(R.id.rtv_del);
            // Delete shows only for the user's own comment inside their own list (isInMine). Reply
            // additionally requires commentMode == 1.
            NewsCommonUtils.setVisibility(del, isMine && comment.isInMine ? View.VISIBLE : View.GONE);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // pos is captured at bind time, so the listener receives the position the
                        // row had when it was last bound.
                        listener.onItemAction(MineMessageNotifyDetailAdapter.this, holder.itemView, view, pos, comment, 0);
                    }
                }
            });
            View reply = holder.getView(R.id.rtv_replay);
            NewsCommonUtils.setVisibility(reply, isMine && comment.isInMine && commentMode == 1 ? View.VISIBLE : View.GONE);
            bindReplyClick(holder.itemView, reply, pos, comment);
            //是我收到评论的话添加精选/未精选
            RoundTextView tvJingxuan = holder.getView(R.id.rtv_isJingXuan);
            // The featured badge reads is_selected == 1 as selected, and any other value as not
            // selected.
            tvJingxuan.setText(comment.is_selected == 1 ? "已精选" : "未精选");
            NewsCommonUtils.setVisibility(tvJingxuan, (comment.isInMine && isMine) ? View.VISIBLE : View.GONE);
            //是用户回复我的话添加赞
            ImgTextLayout itlZan = holder.getView(R.id.itl_zan);
            // The like control appears only outside the user's own list, where the featured badge
            // is hidden instead.
            NewsCommonUtils.setVisibility(itlZan, (!comment.isInMine) ? View.VISIBLE : View.GONE);
            itlZan.setChoose(comment.is_liked != 0);
            // A like_num above 0 is shown through parserLongNum, and 0 or below shows the default
            // like label.
            itlZan.setText(comment.like_num > 0 ? NewsCommonUtils.parserLongNum(comment.like_num) : itlZan.getContext().getString(com.pribevan.xsb_news_common.R.string.news_comment_zan_text));
            itlZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemAction(MineMessageNotifyDetailAdapter.this, holder.itemView, view, pos, comment, 2);
                    }
                }
            });
            bindReplies(holder, comment);
        }
    }

    public void bindReplyClick(View itemView, View replyView, int pos, MineMessageNotifyDetailComment comment) {
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemAction(MineMessageNotifyDetailAdapter.this, itemView, view, pos, comment, 1);
                }
            }
        });
    }

    /**
     * A new MineReplyAdapter is built on every bind. It receives the listener current at that
     * moment, so setListener must be called before binding for child replies to report actions.
     * The parent's own click handlers, by contrast, read the field at tap time.
     */
    public void bindReplies(BaseRecycleViewHolder holder, MineMessageNotifyDetailComment comment) {
        RecyclerView replies = holder.getView(R.id.rlv_replay);
        if (replies != null) {
            MineReplyAdapter mineReplyAdapter = new MineReplyAdapter();
            mineReplyAdapter.setListener(listener);
            mineReplyAdapter.setData(comment.children);
            replies.setAdapter(mineReplyAdapter);
        }
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public OnItemActionListener listener;

    public interface OnItemActionListener {
        /**
         * @param action 0.删除 1.回复评论 2.点赞
         */
        void onItemAction(MineMessageNotifyDetailAdapter adapter, View itemView, View actionView, int pos, MineMessageNotifyDetailComment comment, int action);
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder = super.onCreateViewHolder(parent, viewType);
        inflateCommentStub(holder);
        return holder;

    }

    public void inflateCommentStub(BaseRecycleViewHolder holder) {
        // Only layouts that contain vs_comment have the stub; others return null and are skipped.
        // Inflating it at creation runs once per holder, so it is never inflated twice on rebind.
        ViewStub viewStub = holder.getView(R.id.vs_comment);
        if (viewStub != null) {
            viewStub.inflate();
        }
    }
}
