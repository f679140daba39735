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

/**
 * Spinner of loan amounts. Both views format getAmount() through formatCount, and the selected
 * view adds the "RP " prefix.
 */
public final class AmountSpinnerAdapter implements SpinnerAdapter {
    public final Context context;
    public final List<ProductInfo.AmountOption> amountOptions;

    /**
     * The list is kept as given, not copied, and must not be null, since getCount() reads its
     * size.
     */
    public AmountSpinnerAdapter(Context mContext, List<ProductInfo.AmountOption> amountOptions) {
        this.context = mContext;
        this.amountOptions = amountOptions;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        TextView mTv = (TextView) mInflater.inflate(R.layout.spinner_item_drop, viewGroup, false);
        mTv.setText(ErrorUtils.formatCount(amountOptions.get(i).getAmount()));
        return mTv;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        TextView item = (TextView) mInflater.inflate(R.layout.spinner_item_select, viewGroup, false);
        item.setText("RP " + ErrorUtils.formatCount(amountOptions.get(i).getAmount()));

        return item;
    }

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
    public Object getItem(int i) {
        // Returns the AmountOption itself, not its formatted amount.
        return amountOptions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are list positions, so they change when the list order changes.
        return (long) i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int i) {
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
