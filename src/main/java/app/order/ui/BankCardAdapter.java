/*
 * Binds bank card entries to list rows. Each row shows the bank name, takes one of four rounded
 * backgrounds in turn by row position, and gets a ClickDispatcher with code 1 on its edit area.
 * Load-more support comes from a BaseLoadMoreModule built for this adapter.
 */
package app.order.ui;

import recycler.ClickDispatcher;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.id.cashaku.bean.BankCardItemEntity;
import com.kilkre.pinjol.R;

import java.util.HashMap;
import java.util.List;

public final class BankCardAdapter extends BaseQuickAdapter
    implements LoadMoreModule{

  /**
   * Keys 0 to 3 map to background drawables, and convert looks these up with the row position
   * modulo 4.
   */
  public HashMap backgroundResByIndex;

  public BankCardAdapter(List<BankCardItemEntity> mData){
    super(R.layout.bank_list_item_view, mData);
    backgroundResByIndex=new HashMap();
    backgroundResByIndex.put(0, R.drawable.rounded_bank_one_list_item_bg);
    backgroundResByIndex.put(1, R.drawable.rounded_bank_two_list_item_bg);
    backgroundResByIndex.put(2, R.drawable.rounded_bank_three_list_item_bg);
    backgroundResByIndex.put(3, R.drawable.rounded_bank_four_list_item_bg);
  }

  @Override
  public final void convert(BaseViewHolder holder, Object o){
    BankCardItemEntity item=(BankCardItemEntity) o;
    holder.setText(R.id.bank_card_title, item.bankCard.bankName);
    RelativeLayout rootView=holder.getView(R.id.bank_list_root_view);
    // Position 5 gives index 1, which is the second background; for positions 0 and up, the modulo
    // keeps every lookup within the four keys.
    int backgroundIndex=getItemPosition(item)%4;
    rootView.setBackgroundResource((Integer) backgroundResByIndex.get(backgroundIndex));
    holder.getView(R.id.bank_card_edit_ll).setOnClickListener(new ClickDispatcher(this, item, 1));
  }

  @Override
  public final BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter){
    return new BaseLoadMoreModule(adapter);
  }
}
