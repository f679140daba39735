/*
 * Feeds a spinner with loan amount options. Both the dropdown row and the selected view show the
 * option's amount passed through ErrorUtils.formatCount, but they use different layouts. A new
 * view is inflated on every call, and convertView is not reused. Ids equal positions, and
 * observers are never stored, so the spinner hears of no list changes through this adapter.
 */
package app.order.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.kilkre.pinjol.R;

import java.util.List;

import app.model.ProductInfo;

import report.ErrorUtils;

public final class ItemSpinnerAdapter implements SpinnerAdapter{

  public final Context context;
  public final List<ProductInfo.AmountOption> items;

  public ItemSpinnerAdapter(
      Context context, List<ProductInfo.AmountOption> items
  ){
    this.context = context;
    this.items = items;
  }

  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent){
    TextView itemTextView = (TextView)LayoutInflater.from(this.context)
        .inflate(R.layout.spinner_item_drop, parent, false);
    itemTextView.setText(ErrorUtils.formatCount(items.get(position).getAmount()));
    return itemTextView;
  }

  @SuppressLint("ViewHolder")
  @Override
  public final View getView(int position, View convertView, ViewGroup parent){
    TextView itemTextView = (TextView)LayoutInflater.from(this.context)
        .inflate(R.layout.spinner_item_select, parent, false);
    itemTextView.setText(ErrorUtils.formatCount(items.get(position).getAmount()));
    return itemTextView;
  }

  @Override
  public final int getCount(){
    // items must not be null, because size is called on it directly.
    return this.items.size();
  }

  @Override
  public final Object getItem(int position){
    // Returns the AmountOption object itself, not the formatted text shown for it.
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position){
    return position;
  }

  @Override
  public final int getItemViewType(int position){
    return 1;
  }

  @Override
  public final int getViewTypeCount(){
    return 1;
  }

  @Override
  public final boolean hasStableIds(){
    return false;
  }

  @Override
  public final boolean isEmpty(){
    // Non-empty is reported even for an empty list.
    return false;
  }

  @Override
  public final void registerDataSetObserver(DataSetObserver observer){
  }

  @Override
  public final void unregisterDataSetObserver(DataSetObserver observer){
  }
}
