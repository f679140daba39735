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

/**
 * Spinner of day counts. The drop-down shows the bare number and the selected view adds " hari",
 * so 7 shows as "7" and "7 hari".
 */
public final class DayOptionSpinnerAdapter implements SpinnerAdapter {
    public final Context context;
    /**
     * Must not be null, since getCount() reads its size. A null entry renders as "null".
     */
    public final List<Integer> dayOptions;

    public DayOptionSpinnerAdapter(Context mContext, List<Integer> dayOptions) {
        this.context = mContext;
        this.dayOptions = dayOptions;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        TextView mTv = (TextView) mInflater.inflate(R.layout.spinner_item_drop, viewGroup, false);
        mTv.setText("" + dayOptions.get(i));
        return mTv;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        TextView item = (TextView) mInflater.inflate(R.layout.spinner_item_select, viewGroup, false);
        item.setText(String.valueOf(dayOptions.get(i)) + " hari");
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
        return dayOptions.size();
    }

    @Override
    public Object getItem(int i) {
        return dayOptions.get(i);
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
