// Stand-in for the list-adapter library's BaseQuickAdapter.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the list-adapter library's quick adapter: one row per data item, inflated from the
 * layout the subclass names and filled by its convert. Around the data rows it shows the header
 * layout, the load-more footer of its load-more module, or alone the empty view when there is no
 * data. Taps on a data row go to the item click listener with the data position.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    static final int HEADER_VIEW = 0x10000111;
    static final int LOAD_MORE_VIEW = 0x10000222;
    static final int EMPTY_VIEW = 0x10000555;

    public List<T> data;
    /** Holds the header views; made by whoever adds the first header. */
    public LinearLayout mHeaderLayout;

    private final int layoutResId;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private BaseLoadMoreModule loadMoreModule;
    private RecyclerView recyclerView;
    /** Lets the load-more module see its footer scroll into view. */
    private final RecyclerView.OnScrollListener footerWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            // Load-more is driven by scrolling here; the library asks the module to load more as
            // rows near the end are bound.
            if (loadMoreModule != null) {
                loadMoreModule.onScrolled(list);
            }
        }
    };

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Fills the row of one item. */
    protected abstract void convert(VH holder, T item);

    /** The context of the list showing this adapter. */
    public Context getContext() {
        if (recyclerView == null) {
            throw new IllegalStateException("the adapter is not attached to a RecyclerView");
        }
        return recyclerView.getContext();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The item's data position, or -1. */
    public int getItemPosition(T item) {
        return item == null || data.isEmpty() ? -1 : data.indexOf(item);
    }

    /** Replaces the data. */
    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        // The load-more module is not reset here, unlike the library's setList.
        notifyDataSetChanged();
    }

    /** Appends items to the data. */
    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /** Takes the empty view away (the order lists call it after new rows arrive). */
    public void removeEmptyView() {
        if (mEmptyLayout != null && mEmptyLayout.getChildCount() > 0) {
            mEmptyLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** The view shown alone while there is no data. */
    public void setEmptyView(View view) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(view.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(view);
        mEmptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public boolean hasEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    public boolean hasHeaderLayout() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The load-more module, made on first use; only an adapter that implements LoadMoreModule has one. */
    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            if (!(this instanceof LoadMoreModule)) {
                throw new IllegalStateException("the adapter does not implement LoadMoreModule");
            }
            loadMoreModule = ((LoadMoreModule) this).addLoadMoreModule(this);
        }
        return loadMoreModule;
    }

    /** The row type of the data item at the position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The holder of a data row of the type. */
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    /** A holder of a row inflated from the layout. */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return (VH) new BaseViewHolder(view);
    }

    private int headerCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return 1;
        }
        boolean footer = loadMoreModule != null && loadMoreModule.hasLoadMoreView();
        return headerCount() + data.size() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            return EMPTY_VIEW;
        }
        if (position < headerCount()) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount();
        return dataPosition < data.size() ? getDefItemViewType(dataPosition) : LOAD_MORE_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                detach(mHeaderLayout);
                return (VH) new BaseViewHolder(mHeaderLayout);
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                return (VH) new BaseViewHolder(mEmptyLayout);
            case LOAD_MORE_VIEW:
                return (VH) loadMoreModule.createFooter(parent);
            default:
                VH holder = onCreateDefViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(clicked -> {
                    int position = holder.getAdapterPosition() - headerCount();
                    if (mOnItemClickListener != null && position >= 0 && position < data.size()) {
                        mOnItemClickListener.onItemClick(this, position);
                    }
                });
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOAD_MORE_VIEW:
                loadMoreModule.bindFooter(holder);
                break;
            default:
                convert(holder, getItem(position - headerCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // No span lookup is set for grid layouts, so header, footer and empty rows take one cell;
        // the library makes them span the row.
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(footerWatcher);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(footerWatcher);
        this.recyclerView = null;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
