/*
 * Grid adapter for a tip-off's attachments, showing each file's preview image at one fixed height.
 * A video badge marks files that are not plain images.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineBrokeAppendixMsgBean;
import com.pribevan.xsb_mine.utils.MineViewUtils;
import com.zjrb.core.common.glide.GlideApp;

public class BrokeAppendixAdapter extends BaseRecyclerAdapter<MineBrokeAppendixMsgBean,BaseRecycleViewHolder>{
    /**
     * Pixel height forced onto every preview image; it is supplied by the creator of the adapter.
     */
    private int imageHeight;
    public BrokeAppendixAdapter(int imageHeight) {
        super(R.layout.xsb_mine_item_broke_news_detail);
        this.imageHeight = imageHeight;
    }

    /**
     * 给item设置数据
     */
    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineBrokeAppendixMsgBean bean, int pos) {
        ImageView civ = holder.getView(R.id.civ_img);
        ImageView civVideo= holder.getView(R.id.civ_videoIcon);
        // A fileType of 0 hides the video badge, and any other value shows it.
        MineViewUtils.setVisibility(civVideo,bean.fileType == 0 ? View.GONE : View.VISIBLE);
        GlideApp.with(civ.getContext())
                .load(bean.filePath)
                .error(R.color.color_img_bg_line)
                .placeholder(R.color.color_img_bg_line)
                .into(civ);
        // Only the height is replaced, on every bind, so all cells share one height while the
        // width still comes from the layout.
        ViewGroup.LayoutParams lp = civ.getLayoutParams();
        lp.height = imageHeight;
        civ.setLayoutParams(lp);
    }

}
