// Stand-in for the list-adapter library's BaseLoadMoreModule.
package com.chad.library.adapter.base.module;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Stand-in for the list-adapter library's load-more module. Once a listener is set, the adapter
 * shows a footer row made by loadMoreView under a non-empty list. When the footer scrolls into
 * view (isAutoLoadMore) or is tapped, the state turns to loading and the listener is asked for the
 * next page; loadMoreComplete and loadMoreEnd give the answer.
 */
public class BaseLoadMoreModule {
    /**
     * Plain ints, unlike the library's LoadMoreStatus enum; there is no loadMoreFail here to set
     * STATUS_FAIL, as the library has.
     */
    public static final int STATUS_COMPLETE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_END = 3;

    public BaseLoadMoreView loadMoreView;
    /** Whether the footer coming into view starts loading; otherwise only a tap does. */
    public boolean isAutoLoadMore = true;
    /** Whether the footer coming into view starts loading when the rows do not fill the list. */
    public boolean isEnableLoadMoreIfNotFullPage = true;

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private int status = STATUS_COMPLETE;
    private BaseViewHolder footer;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
        adapter.notifyDataSetChanged();
    }

    /** Back to the state before any load. */
    public void reset() {
        status = STATUS_COMPLETE;
        adapter.notifyDataSetChanged();
    }

    /** A page was loaded; more may follow. */
    public void loadMoreComplete() {
        setStatus(STATUS_COMPLETE);
    }

    /** The last page was loaded. */
    public void loadMoreEnd() {
        setStatus(STATUS_END);
    }

    private void setStatus(int status) {
        this.status = status;
        if (footer != null) {
            loadMoreView.convert(footer, status);
        }
    }

    /** Whether the adapter shows the footer row. */
    public boolean hasLoadMoreView() {
        // No isEnableLoadMore switch here, unlike the library's, which also hides the footer when
        // that is off or when the end is shown with isLoadEndMoreGone.
        return listener != null && loadMoreView != null && !adapter.data.isEmpty();
    }

    public BaseViewHolder createFooter(ViewGroup parent) {
        View view = loadMoreView.getRootView(parent);
        view.setOnClickListener(clicked -> {
            if (status == STATUS_COMPLETE || status == STATUS_FAIL) {
                startLoading(clicked);
            }
        });
        footer = new BaseViewHolder(view);
        return footer;
    }

    public void bindFooter(BaseViewHolder holder) {
        footer = holder;
        loadMoreView.convert(holder, status);
    }

    /**
     * Starts loading when the footer is in view, as isAutoLoadMore and
     * isEnableLoadMoreIfNotFullPage allow.
     */
    public void onScrolled(RecyclerView list) {
        // Loading starts from scroll position here; the library starts it while binding rows near
        // the end, as preLoadNumber allows.
        if (!isAutoLoadMore || status != STATUS_COMPLETE || !hasLoadMoreView() || footer == null
                || list.getHeight() == 0) {
            return;
        }
        View view = footer.itemView;
        if (view.getParent() != list || view.getTop() >= list.getScrollY() + list.getHeight()) {
            return;
        }
        if (!isEnableLoadMoreIfNotFullPage && !list.canScrollVertically(1) && !list.canScrollVertically(-1)) {
            return;
        }
        startLoading(list);
    }

    private void startLoading(View view) {
        setStatus(STATUS_LOADING);
        OnLoadMoreListener current = listener;
        view.post(() -> {
            if (current != null) {
                current.onLoadMore();
            }
        });
    }
}
