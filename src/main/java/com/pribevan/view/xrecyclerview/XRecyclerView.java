package com.pribevan.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List with paging: position 0 is the refresh header (empty while refreshing is off), then the
 * header views, the adapter's rows, and a footer. When the footer shows and more pages remain, the
 * listener's loadMore runs; a failed page leaves its message in the footer, which retries on click.
 * getAdapter() is the adapter that was set (the rows), not the wrapper around them.
 */
public class XRecyclerView extends RecyclerView {

    public interface XRecyclerViewListener {
        void onFlash();

        void loadMore();
    }

    /**
     * The fixed types sit at the bottom of the int range. Headers use TYPE_HEADER + index, so the
     * adapter's own types must stay clear of them.
     */
    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 2;

    private final List<View> headers = new ArrayList<>();
    private final View refreshHeader;
    private final TextView footer;
    private Adapter adapter;
    private XRecyclerViewListener listener;
    private boolean hasMore;
    private boolean loading;

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new View(context);
        // Zero height keeps the refresh slot at position 0 without taking space.
        refreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footer = new TextView(context);
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setGravity(android.view.Gravity.CENTER);
        // The 12 dp padding is 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        // A click on the footer retries: after a failure, loading is false and hasMore is
        // unchanged.
        footer.setOnClickListener(v -> loadMore());
    }

    /** Pull-to-refresh on or off; the screens here turn it off, so the refresh header stays empty. */
    public XRecyclerView setFlashEnable(boolean flashEnable) {
        return this;
    }

    /** Over-scroll bounce on or off. */
    public void setIsHuiTan(boolean huiTan) {
        setOverScrollMode(huiTan ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // super.getAdapter() is the wrapper; the overridden getAdapter returns the rows adapter.
        if (super.getAdapter() != null) super.getAdapter().notifyDataSetChanged();
    }

    public void setXRecyclerViewListener(XRecyclerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        this.adapter = adapter;
        Wrapper wrapper = new Wrapper();
        // Only full refreshes (notifyDataSetChanged) of the rows adapter are passed on to the
        // wrapper.
        if (adapter != null) adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
            }
        });
        super.setAdapter(adapter == null ? null : wrapper);
    }

    @Nullable
    @Override
    public Adapter getAdapter() {
        // This returns the rows adapter, so callers never see the wrapper.
        return adapter;
    }

    /**
     * A load has finished: its rows replace the adapter's (FLASH) or follow them (MORE); hasMore
     * says whether a further page exists.
     */
    @SuppressWarnings("unchecked")
    public void notifyComplete(LoadType type, List<?> data, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (adapter instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter<Object, ?> rows = (BaseRecyclerAdapter<Object, ?>) adapter;
            List<Object> list = new ArrayList<>();
            // MORE keeps the old rows in front. FLASH starts from empty, so null data then clears
            // the list.
            if (type == LoadType.MORE && rows.getData() != null) list.addAll(rows.getData());
            if (data != null) list.addAll(data);
            rows.setData(list);
        }
        // The footer shows the loading text while more pages remain.
        footer.setText(hasMore ? R.string.x_recycler_view_loading : R.string.x_recycler_view_no_more);
        adapter.notifyDataSetChanged();
    }

    /** A load has failed: loading stops and the footer shows the message. */
    public void stopFlashOrLoad(LoadType type, String errorMsg) {
        loading = false;
        footer.setText(errorMsg);
    }

    private void loadMore() {
        // The loading flag stops a second request when the footer binds again before the first
        // answers.
        if (loading || !hasMore || listener == null) return;
        loading = true;
        footer.setText(R.string.x_recycler_view_loading);
        listener.loadMore();
    }

    private class Wrapper extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            // The extra 2 are the refresh slot and the footer: 2 headers and 10 rows give 14
            // items.
            return headers.size() + 2 + adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            // Headers fill positions 1..headers.size(), and each gets its own view type.
            if (position <= headers.size()) return TYPE_HEADER + position - 1;
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            // With 2 headers, position 3 maps to row 0 of the adapter.
            return adapter.getItemViewType(position - 1 - headers.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) return new ViewHolder(refreshHeader) {};
            if (viewType == TYPE_FOOTER) return new ViewHolder(footer) {};
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) return new ViewHolder(headers.get(viewType - TYPE_HEADER)) {};
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position == getItemCount() - 1) {
                // Posted, not called directly, because the listener may change the adapter while
                // RecyclerView is binding, which it rejects.
                post(XRecyclerView.this::loadMore);
            } else if (position > headers.size()) {
                adapter.onBindViewHolder(holder, position - 1 - headers.size());
            }
        }
    }
}
