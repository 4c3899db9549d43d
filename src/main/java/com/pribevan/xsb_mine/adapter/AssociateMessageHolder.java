/*
 * Binds one "received" notification row: sender avatar and name, an action phrase, the time, the
 * reply text and the quoted original. Message types 1 and 2 are comments and replies, and show
 * both the reply text and what it answered. Types 3 and 4 are likes, and show only the liked
 * thread or comment. Two image strips, one for the message's own images and one for the parent's,
 * are filled through AssociateCommentHolder.bindImages.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.AssociateBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * 我收到的holder
 */
public class AssociateMessageHolder extends BaseRecycleViewHolder {
    private TextView userName;
    private ImageView header;
    private TextView userNameDesc;
    private TextView time;
    private TextView content;
    private TextView original;
    RecyclerView imageRecycler;
    /**
     * Holds the images of the parent comment being replied to, kept apart from imageRecycler,
     * which holds the message's own images.
     */
    RecyclerView parentImageRecycler;

    public AssociateMessageHolder(View itemView, int viewType) {
        super(itemView, viewType);
        userName = getView(R.id.rtv_userName);
        header = getView(R.id.civ_header);
        userNameDesc = getView(R.id.rtv_userName_desc);
        time = getView(R.id.rtv_time);
        content = getView(R.id.rtv_content);//评论
        original = getView(R.id.rtv_original);//被评论的内容
        imageRecycler = getView(R.id.rcv_image_comment);
        parentImageRecycler = getView(R.id.rcv_parent_image_comment);
    }

    /**
     * 绑定我收到的数据
     */
    public void bindAssociate(int position, AssociateBean bean) {
        if (bean == null) return;
        // Loads the sender's portrait into the header view through the shared Glide helper.
        GlideAppUtils.disCirclePlay(bean.from_account_portrait, header);
        userName.setText(bean.from_account_name);
        // The phrase after the sender's name comes from messageTypeText; unknown types get an
        // empty string.
        userNameDesc.setText(messageTypeText(bean));
        time.setText(NewsCommonUtils.displayTimeByMS(bean.created_at));
        //1.评论了你的帖子 2.回复了你的评论
        if (bean.message_type == 1 || bean.message_type == 2) {
            content.setVisibility(View.VISIBLE);
            EmojiUtils.Companion.setText(content, bean.comment_content, null);
            // Type 1 quotes the thread as plain text, while type 2 quotes the parent comment with
            // emoji rendering.
            if (bean.message_type == 1) {
                original.setText(bean.thread_content);
            } else {
                EmojiUtils.Companion.setText(original, bean.parent_comment_content, null);
            }
        } else {
            content.setVisibility(View.GONE);
            // Types other than 3 and 4 leave whatever text original held before.
            if (bean.message_type == 3) {
                original.setText(bean.thread_content);
            }
            if (bean.message_type == 4) {
                EmojiUtils.Companion.setText(original, bean.comment_content, null);
            }
        }
        // Each strip is hidden before binding so recycled rows drop stale images; bindImages
        // re-shows a strip only when its list has entries.
        NewsCommonUtils.setVisibility(imageRecycler, View.GONE);
        AssociateCommentHolder.bindImages(imageRecycler, bean.comment_links, null);
        NewsCommonUtils.setVisibility(parentImageRecycler, View.GONE);
        AssociateCommentHolder.bindImages(parentImageRecycler, bean.parent_links, null);
    }

    /**
     * 推送类型
     */
    private String messageTypeText(AssociateBean bean) {
        // Maps types 1 to 4 onto their action phrases in turn, for example 3 gives "赞了你的帖子". Any
        // other type returns "".
        if (bean.message_type == 1)
            return "评论了你的帖子";
        if (bean.message_type == 2)
            return "回复了你的评论";
        if (bean.message_type == 3)
            return "赞了你的帖子";
        if (bean.message_type == 4)
            return "赞了你的评论";
        return "";
    }
}
