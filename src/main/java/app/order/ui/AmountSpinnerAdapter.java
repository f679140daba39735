/*
 * Supplies a Spinner with loan amount choices from a list of ProductInfo.AmountOption, where each
 * position is the list index. The closed spinner shows the amount formatted by
 * ErrorUtils.formatCount with an "RP " prefix, and each drop-down row shows the formatted amount
 * alone. Every call inflates a new TextView and ignores convertView. The list is held by
 * reference, so its size must not change while the spinner shows it.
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

public final class AmountSpinnerAdapter implements SpinnerAdapter {
    public final Context context;
    /**
     * Stored as given, not copied; getCount and getItem read it directly, and a position past its
     * end makes get throw IndexOutOfBoundsException.
     */
    public final List<ProductInfo.AmountOption> amountOptions;

    public AmountSpinnerAdapter(Context context, List<ProductInfo.AmountOption> amountOptions) {
        this.context = context;
        this.amountOptions = amountOptions;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView dropDownView = (TextView) inflater.inflate(R.layout.spinner_item_drop, parent, false);
        dropDownView.setText(ErrorUtils.formatCount(amountOptions.get(position).getAmount()));
        return dropDownView;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView selectedView = (TextView) inflater.inflate(R.layout.spinner_item_select, parent, false);
        // Uses the same lookup as getDropDownView, but the label for the closed spinner starts
        // with "RP " followed by the formatted amount.
        selectedView.setText("RP " + ErrorUtils.formatCount(amountOptions.get(position).getAmount()));

        return selectedView;
    }

    /**
     * The observer is not stored, so the spinner gets no notice if the list changes; only a new
     * adapter shows new contents.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getCount() {
        return amountOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return amountOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, and hasStableIds returning false says the id does not
        // follow an item across changes.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
