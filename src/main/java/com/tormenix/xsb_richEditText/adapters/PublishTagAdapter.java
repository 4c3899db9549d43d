/*
 * Shows each chosen tag as "#" plus its title, written straight into the row's view, so the layout
 * passed in must have a TextView as its root.
 */
package com.tormenix.xsb_richEditText.adapters;

import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.tormenix.xsb_richEditText.models.ForumTagData;

import java.util.List;

/** The tags chosen for a post, each a "#title" chip. */
public class PublishTagAdapter extends BaseRecyclerAdapter<ForumTagData, BaseRecycleViewHolder> {

    public PublishTagAdapter(List<ForumTagData> data, int layout) {
        super(data, layout);
    }

    /**
     * A null title shows as "#null", because Java string concatenation writes null that way.
     */
    @Override
    protected void setViewData(BaseRecycleViewHolder holder, ForumTagData item, int position) {
        ((TextView) holder.itemView).setText("#" + item.getTitle());
    }
}
