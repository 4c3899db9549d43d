/*
 * Fills the menu grid or list of the personal center. The constructor picks one of two item
 * layouts, and setViewData branches on that layout to bind the icon and title. While binding, it
 * also sets a flag on the owning MineFragment when an entry links to the invite-friends page.
 */
package com.pribevan.xsb_mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_mine.utils.MineImageUtils;
import com.zjrb.core.common.glide.GlideApp;

/**
 * Description:
 * 个人中心列表适配器
 */

public class MineMenuAdapter extends BaseRecyclerAdapter<MineFragmentLayoutBean, BaseRecycleViewHolder> {
    /**
     * Owning fragment, kept so that binding can set its hasYaoQingHaoyou flag.
     */
    private MineFragment parentFragment;

    public MineMenuAdapter(MineFragment parent, int style) {
        // A style of 1 selects the list-row layout, and any other value selects the second,
        // icon-on-top layout.
        super(style == 1 ? R.layout.xsb_mine_item_mine_item : R.layout.xsb_mine_item_mine_item2);
        this.parentFragment = parent;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineFragmentLayoutBean bean, int position) {
        // Matches by substring against a string resource, so any URL containing that route counts.
        // The flag is only ever set to true here, never cleared.
        if (!TextUtils.isEmpty(bean.url) && bean.url.contains(holder.itemView.getResources().getString(R.string.member_InviteFriendsActivity))) {
            parentFragment.hasYaoQingHaoyou = true;
        }
        // Branches on the chosen layout because the two layouts use different view ids for the
        // icon and title.
        if (getLayout() == R.layout.xsb_mine_item_mine_item2) {
            ImageView iconView = holder.getView(R.id.mine_iv_top);
            RoundTextView textView = holder.getView(R.id.mine_tv_title);
            MineImageUtils.loadImage(iconView.getContext(), bean.icon.toString(), iconView);
            // A null name is shown as an empty string in this layout only; the other layout passes
            // bean.name straight through.
            textView.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name, 5);
        } else if (getLayout() == R.layout.xsb_mine_item_mine_item) {
            TextView textView = holder.getView(R.id.rtv_itemLayout_title);
            textView.setText(bean.name);
            ImageView iconView = holder.getView(R.id.civ_itemLayout_left);
            GlideApp.with(iconView).load(bean.icon.toString()).into(iconView);
        }
    }
}
