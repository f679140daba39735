// Stand-in for the list-adapter library's quick adapter (BaseQuickAdapter).
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import module.LoadMoreHelper;
import module.LoadMoreSupport;

/**
 * Stand-in for the list-adapter library's quick adapter: one row per data item, inflated from the
 * layout the subclass names and filled by its convert. Around the data rows it shows the header
 * layout, the load-more footer of its load-more helper, or alone the empty view when there is no
 * data. Taps on a data row go to the item click listener with the data position.
 */
public abstract class QuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    static final int HEADER_VIEW = 0x10000111;
    static final int LOAD_MORE_VIEW = 0x10000222;
    static final int EMPTY_VIEW = 0x10000555;

    public List<T> data;
    /** Holds the header views; made by whoever adds the first header. */
    public LinearLayout headerLayout;

    private final int layoutResId;
    private FrameLayout emptyLayout;
    private z2.e_2 itemClickListener;
    private LoadMoreHelper loadMoreHelper;
    private RecyclerView recyclerView;
    /** Lets the load-more helper see its footer scroll into view. */
    private final RecyclerView.OnScrollListener footerWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            if (loadMoreHelper != null) {
                loadMoreHelper.onScrolled(list);
            }
        }
    };

    public QuickAdapter(int layoutResId, List<T> data) {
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
        notifyDataSetChanged();
    }

    /** Appends items to the data. */
    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /** Takes the empty view away (the order lists call it after new rows arrive). */
    public void D() {
        if (emptyLayout != null && emptyLayout.getChildCount() > 0) {
            emptyLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** The view shown alone while there is no data. */
    public void setEmptyView(View view) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(view);
        emptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public boolean hasEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    public boolean hasHeaderLayout() {
        return headerLayout != null && headerLayout.getChildCount() > 0;
    }

    public void setOnItemClickListener(z2.e_2 listener) {
        itemClickListener = listener;
    }

    /** The load-more helper, made on first use; only an adapter that implements LoadMoreSupport has one. */
    public LoadMoreHelper getLoadMoreModule() {
        if (loadMoreHelper == null) {
            if (!(this instanceof LoadMoreSupport)) {
                throw new IllegalStateException("the adapter does not implement LoadMoreSupport");
            }
            loadMoreHelper = ((LoadMoreSupport) this).createLoadMoreHelper(this);
        }
        return loadMoreHelper;
    }

    /** The row type of the data item at the position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout of data rows of the type. */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    private int headerCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return 1;
        }
        boolean footer = loadMoreHelper != null && loadMoreHelper.hasFooter();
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
                detach(headerLayout);
                return (VH) new BaseViewHolder(headerLayout);
            case EMPTY_VIEW:
                detach(emptyLayout);
                return (VH) new BaseViewHolder(emptyLayout);
            case LOAD_MORE_VIEW:
                return (VH) loadMoreHelper.createFooter(parent);
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                BaseViewHolder holder = new BaseViewHolder(view);
                view.setOnClickListener(clicked -> {
                    int position = holder.getAdapterPosition() - headerCount();
                    if (itemClickListener != null && position >= 0 && position < data.size()) {
                        itemClickListener.onItemClick(this, position);
                    }
                });
                return (VH) holder;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOAD_MORE_VIEW:
                loadMoreHelper.bindFooter(holder);
                break;
            default:
                convert(holder, getItem(position - headerCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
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
