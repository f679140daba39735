package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kilkre.pinjol.R;

import java.util.List;

import adapter.QuickAdapter;
import app.model.ProductInfo;
import report.ErrorUtils;

/**
 * The fees of a product's loan, one row each: name and amount.
 */
public final class FeeAdapter extends QuickAdapter<ProductInfo.Fee, BaseViewHolder> {
    public final String productId;

    public FeeAdapter(String productId, List<ProductInfo.Fee> fees) {
        super(R.layout.item_product_fee, fees);
        this.productId = productId;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductInfo.Fee fee) {
        holder.setText(R.id.item_fee_name_tv, fee.getName());
        holder.setText(R.id.item_fee_amount_tv, "RP " + ErrorUtils.formatCount(fee.getAmount()));
    }
}
