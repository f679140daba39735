/*
 * Supplies a Spinner with day counts from a list of Integer, indexed by position. Drop-down rows
 * show the bare number, and the closed spinner shows the number followed by " hari". Each call
 * inflates a new TextView from the matching layout rather than reusing convertView.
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

public final class DayOptionSpinnerAdapter implements SpinnerAdapter {
    public final Context context;
    /**
     * Held by reference, so getCount, getItem and both view methods see any change to this list at
     * once.
     */
    public final List<Integer> dayOptions;

    public DayOptionSpinnerAdapter(Context context, List<Integer> dayOptions) {
        this.context = context;
        this.dayOptions = dayOptions;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView dropDownView = (TextView) inflater.inflate(R.layout.spinner_item_drop, parent, false);
        // Concatenating with an empty string turns the Integer into its decimal text, so a null
        // element shows as "null" instead of throwing.
        dropDownView.setText("" + dayOptions.get(position));
        return dropDownView;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView selectedView = (TextView) inflater.inflate(R.layout.spinner_item_select, parent, false);
        // For an element of 30 the closed spinner reads "30 hari".
        selectedView.setText(String.valueOf(dayOptions.get(position)) + " hari");
        return selectedView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    /**
     * The observer is not kept here either, so a changed list is never announced to the spinner.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public int getCount() {
        return dayOptions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer from the list, not the displayed text.
        return dayOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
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
