/*
 * Links the product screen's two spinners. Picking an amount stores it in the fragment and
 * rebuilds the term spinner from that amount's days, and the term spinner's own listener then
 * stores each picked term.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import app.model.ProductInfo;
import app.order.ui.DayOptionSpinnerAdapter;

/**
 * Amount spinner of the product screen: the chosen amount and its first term are kept, and the
 * term spinner is refilled with the terms of that amount.
 */
public final class TermSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ProductInfoFragment fragment;
    public final List<ProductInfo.AmountOption> amounts;

    public TermSelectedListener(ProductInfoFragment fragment, List<ProductInfo.AmountOption> amounts) {
        this.fragment = fragment;
        this.amounts = amounts;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedValue = amounts.get(position).getAmount();
        final List<Integer> terms = amounts.get(position).getDays();
        // The first term is stored before the adapter is set, so selectedSecond matches what the
        // term spinner first shows even if it fires no event. An amount with no days throws
        // IndexOutOfBoundsException here.
        fragment.selectedSecond = terms.get(0);
        fragment.secondSpinner.setAdapter(new DayOptionSpinnerAdapter(fragment.requireActivity(), terms));
        // The inner listener holds this amount's terms list, so a term index always looks up the
        // list currently shown.
        fragment.secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> spinner, View v, int index, long itemId) {
                fragment.selectedSecond = terms.get(index);
            }

            @Override
            public void onNothingSelected(AdapterView<?> spinner) {
            }
        });
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
