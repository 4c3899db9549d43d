/*
 * RecyclerView adapter base that subclasses finish by filling each row in setViewData, and
 * optionally by overriding getViewHolder to build their own holder type. Rows inflate from the
 * fixed layout, or, when layout is 0, from the view type used as a layout id. The list is held by
 * reference. setData does not notify the RecyclerView, so callers must do that themselves.
 */
package com.pribevan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.listener.OnItemClickListener;

import java.util.List;

/**
 * Adapter over a list with one row layout; built without a layout it inflates the view type as
 * the layout id.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecycleViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> data;
    private int layout;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(@LayoutRes int layout) {
        this.layout = layout;
    }

    public BaseRecyclerAdapter(List<T> data, @LayoutRes int layout) {
        this.data = data;
        this.layout = layout;
    }

    protected abstract void setViewData(VH holder, T item, int position);

    @SuppressWarnings("unchecked")
    public VH getViewHolder(View itemView, int viewType) {
        // Unchecked cast: a subclass whose VH is not BaseRecycleViewHolder must override this, or
        // a ClassCastException follows where VH is used.
        return (VH) new BaseRecycleViewHolder(itemView, viewType);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layout != 0 ? layout : viewType, parent, false);
        return getViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = data.get(position);
        if (onItemClickListener != null) {
            // Set on each bind, so position is the one at bind time; a listener set later reaches
            // only rows bound afterwards.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, item, position));
        }
        setViewData(holder, item, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built without data shows no rows.
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public int getLayout() {
        return layout;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
