// Stand-in for the list-adapter library's adapter of items with several row layouts.
package adapter;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Stand-in for the list-adapter library's adapter of items with several row layouts: each item's
 * type picks the layout registered for it in layouts.
 */
public abstract class MultiItemAdapter<T extends MultiItemEntity> extends QuickAdapter<T, BaseViewHolder> {
    /** Row layouts by item type, made on first use. */
    public final LazyLayouts layouts = new LazyLayouts();

    public MultiItemAdapter(List<T> data) {
        super(0, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layout = layouts.getValue().get(viewType);
        if (layout == 0) {
            throw new IllegalArgumentException("no layout registered for item type " + viewType);
        }
        return layout;
    }

    /** The layouts table, made when first read. */
    public static final class LazyLayouts {
        private SparseIntArray value;

        public SparseIntArray getValue() {
            if (value == null) {
                value = new SparseIntArray();
            }
            return value;
        }
    }
}
