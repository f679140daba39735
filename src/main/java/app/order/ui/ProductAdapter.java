/*
 * Binds home product entries to rows of item type 2, showing the name, icon, maximum amount and
 * minimum daily fee rate, then styles the action button. Products of type "CPI" show an extra
 * marker image and always get an enabled button in the first style. For other products, the button
 * depends on buttonsActive and the certified count. The click listener gets the same CPI flag and
 * the item, so that one decision chooses between the product's external link and the product info
 * screen.
 */
package app.order.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kilkre.pinjol.R;

import config.DebugLog;

import home.HomeProductItem;

import java.util.List;

import report.ErrorUtils;

public final class ProductAdapter extends BaseMultiItemQuickAdapter
    implements LoadMoreModule{

  /**
   * Only read during convert, so a change affects rows bound afterwards. When false, non-CPI rows
   * show a disabled button in the third style, while CPI rows stay enabled.
   */
  public boolean buttonsActive=true;

  public ProductAdapter(List mData){
    super(mData);
    // Only type 2 has a layout, so every item must report that type.
    addItemType(2, R.layout.item_home_product_view);
  }

  @Override
  public final void convert(BaseViewHolder holder, Object o){
    HomeProductItem item=(HomeProductItem) o;
    boolean showExternalWeb="CPI".equals(item.product.getType());
    holder.setText(R.id.product_item_title, item.product.getName());
    ImageView iconImageView=holder.getView(R.id.product_item_icon_iv);
    Glide.with(getContext())
        .load(DebugLog.baseUrl+item.product.getIcon())
        .into(iconImageView);
    holder.setVisible(R.id.item_home_google_iv, showExternalWeb);
    holder.setText(R.id.item_home_product_earn_tv, ErrorUtils.formatCount(item.product.getMaxAmount()));
    // A rate of 0.5 shows as "0.5%/hari".
    holder.setText(R.id.item_view_hari_tv, item.product.getMinFeeRate()+"%/hari");
    TextView actionButtonTextView=holder.getView(R.id.item_product_ok_tv);
    if(!showExternalWeb){
      // A null or 0 certified value gives the first button text and background, and a value of 1
      // or more gives the second.
      Integer certified=item.product.getCertified();
      if(!buttonsActive){
        actionButtonTextView.setEnabled(false);
        actionButtonTextView.setClickable(false);
        actionButtonTextView.setBackgroundResource(R.drawable.rounded_home_item_16dp_three_radius);
      }else if(certified!=null&&certified.intValue()>0){
        actionButtonTextView.setEnabled(true);
        actionButtonTextView.setClickable(true);
        holder.setText(R.id.item_product_ok_tv, R.string.home_item_btn_two);
        actionButtonTextView.setBackgroundResource(R.drawable.rounded_home_item_16dp_two_radius);
      }else{
        actionButtonTextView.setEnabled(true);
        actionButtonTextView.setClickable(true);
        holder.setText(R.id.item_product_ok_tv, R.string.home_item_btn_one);
        actionButtonTextView.setBackgroundResource(R.drawable.rounded_home_item_16dp_radius);
      }
    }else{
      actionButtonTextView.setEnabled(true);
      actionButtonTextView.setClickable(true);
      holder.setText(R.id.item_product_ok_tv, R.string.home_item_btn_one);
      actionButtonTextView.setBackgroundResource(R.drawable.rounded_home_item_16dp_radius);
    }
    actionButtonTextView.setOnClickListener(new ProductClickListener(this, showExternalWeb, item));
  }

  @Override
  public final BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter){
    return new BaseLoadMoreModule(adapter);
  }
}
