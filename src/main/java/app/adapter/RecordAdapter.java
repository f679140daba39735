/*
 * Binds each offered product to one row of the item_order_record layout, whose text view shows the
 * product id placed into the record_product string.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kilkre.pinjol.R;

import java.util.List;

import app.model.OrderRecord;

/**
 * The products offered on the order result page, one row each.
 */
public final class RecordAdapter extends BaseQuickAdapter<OrderRecord.Item, BaseViewHolder> {
    public RecordAdapter(List<OrderRecord.Item> items) {
        super(R.layout.item_order_record, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderRecord.Item item) {
        // The id is passed as a boxed Integer format argument and is never unboxed here.
        holder.setText(R.id.item_order_record_tv, getContext().getString(R.string.record_product, item.getProductId()));
    }
}
