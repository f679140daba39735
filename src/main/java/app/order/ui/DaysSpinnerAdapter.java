/*
 * Feeds a spinner with a list of day counts. The dropdown row shows the bare number, and the
 * selected view adds "hari" after it. Each call inflates a fresh view and ignores convertView.
 * Observer registration does nothing, so the spinner hears of no list changes through this
 * adapter.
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

public final class DaysSpinnerAdapter implements SpinnerAdapter{

  public final Context context;

  public final List<Integer> days;

  public DaysSpinnerAdapter(
      Context context,
      List<Integer> days
  ){
    this.context = context;
    this.days = days;
  }

  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent){
    TextView itemTextView = (TextView)LayoutInflater.from(this.context)
        .inflate(R.layout.spinner_item_drop, parent, false);
    itemTextView.setText(days.get(position).toString());
    return itemTextView;
  }

  @SuppressLint("ViewHolder")
  @Override
  public final View getView(int position, View convertView, ViewGroup parent){
    TextView itemTextView = (TextView)LayoutInflater.from(this.context)
        .inflate(R.layout.spinner_item_select, parent, false);
    // With 7 at this position, the text is "7hari", with no space.
    itemTextView.setText(days.get(position) + "hari");
    return itemTextView;
  }

  @Override
  public final int getCount(){
    return days.size();
  }

  @Override
  public final Object getItem(int position){
    return days.get(position);
  }

  @Override
  public final long getItemId(int position){
    // Ids are positions, so they move when the list changes, and hasStableIds reports false to
    // match.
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
    // Reports non-empty even when the list has no entries and getCount returns 0.
    return false;
  }

  @Override
  public final void registerDataSetObserver(DataSetObserver observer){
  }

  @Override
  public final void unregisterDataSetObserver(DataSetObserver observer){
  }
}
