/*
 * Keeps the amount and day spinners of OrderMakeSureFragment in step. Choosing an amount stores it
 * in selectOne, refills the day spinner with that amount's days, and defaults selectedDay to the
 * first of them.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;

import app.model.ProductInfo;
import app.order.ui.DayOptionSpinnerAdapter;

import java.util.List;

public final class MoneyOptionSelectedListener implements AdapterView.OnItemSelectedListener {

    public final OrderMakeSureFragment fragment;
    public final List options;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.selectOne = ((ProductInfo.AmountOption) options.get
            (position)).getAmount();
        List selectedInfo = ((ProductInfo.AmountOption)
            options.get(position)).getDays();
        // The days list must hold at least one entry, or get(0) throws IndexOutOfBoundsException.
        fragment.selectedDay = (Integer) selectedInfo.get(0);

        // Fill the day spinner with the days of the chosen amount
        DayOptionSpinnerAdapter adapter = new DayOptionSpinnerAdapter(fragment.requireActivity(), selectedInfo);
        fragment.daySpinner.setAdapter(adapter);
        // This listener is replaced on every amount change and captures the current amount's list.
        // For example, with days 7 and 14, picking index 1 sets selectedDay to 14.
        fragment.daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> spinner, View v, int index, long id) {
                MoneyOptionSelectedListener.this.fragment.selectedDay = (Integer) selectedInfo.get(index);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public MoneyOptionSelectedListener(OrderMakeSureFragment fragment, List options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
