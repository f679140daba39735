/*
 * Fills each bank-history row with the record's formatted date, the bank name and the card number,
 * and adds load-more support through a BaseLoadMoreModule.
 */
package app.order.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.id.cashaku.bean.BankHistoryEntity;
import com.kilkre.pinjol.R;

import java.util.List;

import report.ErrorUtils;

public final class BankHistoryAdapter extends BaseQuickAdapter
    implements LoadMoreModule{

  public BankHistoryAdapter(List<BankHistoryEntity> mData){
    super(R.layout.bank_history_list_item_view, mData);
  }

  @Override
  public final void convert(BaseViewHolder holder, Object o){
    BankHistoryEntity item=(BankHistoryEntity) o;
    holder.setText(R.id.bank_history_time_tv, ErrorUtils.formatDate(item.recordNo));
    holder.setText(R.id.bank_history_bank_tv, item.bankCard.bankName);
    // The card number is shown as stored, with no masking applied here.
    holder.setText(R.id.bank_history_account_tv, item.bankCard.cardNumber);
  }

  @Override
  public final BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter){
    return new BaseLoadMoreModule(adapter);
  }
}
