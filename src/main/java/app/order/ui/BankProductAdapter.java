/*
 * Shows each bank product's name and loads its logo with Glide, and adds load-more support through
 * a BaseLoadMoreModule.
 */
package app.order.ui;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.id.cashaku.bean.response.BankCardListRes;
import com.kilkre.pinjol.R;

import config.DebugLog;

import java.util.List;

public final class BankProductAdapter extends BaseQuickAdapter
    implements LoadMoreModule{

  public BankProductAdapter(List<BankCardListRes.ProductNameAndSloganList> data){
    super(R.layout.item_adapter_bank_product, data);
  }

  @Override
  public final void convert(BaseViewHolder holder, Object o){
    // Rows must be ProductNameAndSloganList objects, because any other type fails this cast.
    BankCardListRes.ProductNameAndSloganList item=(BankCardListRes.ProductNameAndSloganList) o;
    holder.setText(R.id.bank_product_item_title, item.getProductName());

    // Recycled rows reuse this view, and Glide's into call replaces any earlier load on it.
    ImageView imageView=holder.getView(R.id.bank_product_item_icon);
    // The icon URL is plain concatenation of DebugLog.baseUrl and the logo path, with no
    // separator added between them. Base "X/" and logo "a.png" load "X/a.png".
    Glide.with(getContext())
        .load(DebugLog.baseUrl+item.getLogo())
        .into(imageView);
  }

  @Override
  public final BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter){
    return new BaseLoadMoreModule(adapter);
  }
}
