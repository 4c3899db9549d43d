/*
 * Binds one item of the "received" message list, showing the message text, a formatted time, one
 * optional quoted-content line chosen by message type, and a strip of attached images. The static
 * bindImages also serves AssociateMessageHolder and NewsForumCommentAdapter. It builds a fresh
 * image adapter on each call, and a tap on an image opens the picture browser with every image
 * string from the list. A non-empty tipMsg turns that tap into a deleted-comment toast instead.
 */
package com.pribevan.xsb_mine.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.AssociateBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收到的-我的帖子/回复 holder
 */
public class AssociateCommentHolder extends BaseRecycleViewHolder {
    /**
     * Image strip for the message's attachments, looked up once in the constructor and rebound on
     * each bind.
     */
    RecyclerView imageRecycler;

    public AssociateCommentHolder(View itemView, int viewType) {
        super(itemView, viewType);
        imageRecycler = getView(R.id.rcv_image_comment);
    }

    /**
     * 绑定我收到的-我的帖子/回复 数据
     */
    public void bindAssociate(int position, AssociateBean bean) {
        if (bean == null) return;
        setText(R.id.rtv_content, bean.message_content);
        setText(R.id.rtv_time, NewsCommonUtils.displayTimeByMS(bean.created_at));
        TextView tvOriginal = getView(R.id.rtv_original);//话题信息栏
        // The strip is hidden first so that a recycled row never keeps the previous item's images;
        // bindImages shows it again only when comment_links has entries.
        NewsCommonUtils.setVisibility(imageRecycler, View.GONE);
        // The message type decides what fills the quoted-content line. Like and featured notices
        // quote the thread, starred comments quote nothing, and every other type quotes the
        // comment text with emoji rendering.
        switch (bean.message_type) {
            case 5: //帖子点赞
            case 7://系统通知点赞
            case 11://评论点赞
            case 15://精选通知
                tvOriginal.setVisibility(TextUtils.isEmpty(bean.thread_content) ? View.GONE : View.VISIBLE);
                tvOriginal.setText(bean.thread_content);
                break;
            case 16://标星评论
                tvOriginal.setText("");
                tvOriginal.setVisibility(View.GONE);
                break;
            default://评论 ，回复
                if (!TextUtils.isEmpty(bean.comment_content)) {
                    tvOriginal.setVisibility(View.VISIBLE);
                    EmojiUtils.Companion.setText(tvOriginal, bean.comment_content, null);
                } else {
                    tvOriginal.setText("");
                    tvOriginal.setVisibility(View.GONE);
                }
        }
        bindImages(imageRecycler, bean.comment_links, null);
        // This final check overrides the visibility set inside the switch, so the line is visible
        // exactly when it ended up with text, whatever the branch.
        tvOriginal.setVisibility(TextUtils.isEmpty(tvOriginal.getText()) ? View.GONE : View.VISIBLE);//没内容自动隐藏
    }

    /**
     * @param tipMsg 不为空时，点击图片提示评论已被删除
     */
    public static <T> void bindImages(RecyclerView recyclerView, List<T> data, String tipMsg) {
        if (recyclerView == null) return;
        // A null or empty list hides the view, and then no adapter or click handler is attached.
        boolean isHide = data == null || data.size() == 0;
        NewsCommonUtils.setVisibility(recyclerView, isHide ? View.GONE : View.VISIBLE);
        // Reads the view's visibility back after the helper call instead of reusing isHide, so
        // later steps run only if the strip really became visible.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            BaseRecyclerAdapter<T, BaseRecycleViewHolder> adapterComment = new BaseRecyclerAdapter<T, BaseRecycleViewHolder>(data, R.layout.xsb_mine_item_image_comment) {
                @Override
                protected void setViewData(BaseRecycleViewHolder holder, T item, int position) {
                    // Each item's toString() is used as the image address, so T can be any type
                    // whose string form is a URL or path.
                    String itemString = item.toString();
                    ImageView imageView = holder.getView(R.id.iv_comment);
                    // An item with an empty string hides its ImageView, but Glide is still asked
                    // to load it.
                    NewsCommonUtils.setVisibility(imageView, !TextUtils.isEmpty(itemString) ? View.VISIBLE : View.GONE);
                    Glide.with(imageView)
                            .load(itemString)
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(NewsCommonUtils.dp2px(4.0F))))
                            .into(imageView);
                }
            };
            recyclerView.setAdapter(adapterComment);
            adapterComment.setOnItemClickListener(new OnItemClickListener<T>() {
                @Override
                public void onItemClick(View view, T bean, int pos) {
                    // Any non-empty tipMsg blocks the preview. The toast always shows the fixed
                    // deleted-comment text, not tipMsg itself.
                    if (!TextUtils.isEmpty(tipMsg)) {
                        ToastUtils.showToast(recyclerView.getContext(), "评论已被删除");
                        return;
                    }
                    if (data == null || data.size() == 0) return;
                    // 弹出图片预览
                    ArrayList<String> list = new ArrayList<>();
                    // The browser gets every image string in list order, plus the tapped item's
                    // string under STRING_KEY.
                    for (T item : data) {
                        list.add(item.toString());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("STRING_ARRAY_LIST_KEY", list);
                    bundle.putString("STRING_KEY", bean.toString());
                    JumpUtils.activityJump(view.getContext(), "/NewsPicBrowseActivity", bundle);
                }
            });
        }
    }
}
