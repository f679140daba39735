/*
 * Opens a wheel picker of bank names taken from the fragment's bank selector, in list order.
 * OptionPickerListener gets the picker's answer together with the bank list and the names, so it
 * can match the picked name back to its bank.
 */
package app.order;

import android.os.Bundle;
import android.view.View;

import com.kilkre.pinjol.R;

import java.util.Arrays;
import java.util.List;

import app.base.BaseDialogFragment;
import app.dialog.PickerDialog;
import bean.BankList;

/**
 * Bank row of the bank card form: a wheel of the banks the card can be changed to. The chosen
 * bank's name is shown and kept with its code for the change (OptionPickerListener).
 */
public final class BankSelectClickListener implements View.OnClickListener {
    public final BankCardFragment fragment;

    public BankSelectClickListener(BankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Nothing opens until the bank list has arrived.
        if (fragment.bankSelector == null || fragment.bankSelector.getBanks() == null) {
            return;
        }
        List<BankList.Bank> banks = fragment.bankSelector.getBanks();
        // The names keep the order of the bank list, so wheel row i is bank i; an empty list opens
        // an empty wheel.
        String[] names = new String[banks.size()];
        for (int i = 0; i < banks.size(); i++) {
            names[i] = banks.get(i).getName();
        }
        Bundle bundle = new Bundle();
        bundle.putStringArray("dialog_wheel", names);
        // Back, cancel and outside touches are all turned off, so only the two buttons close the
        // dialog.
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        bundle.putString("dialog_left", fragment.getString(R.string.wheel_cancel));
        bundle.putString("dialog_right", fragment.getString(R.string.wheel_ok));
        PickerDialog dialog = (PickerDialog) BaseDialogFragment.newInstance(PickerDialog.class, bundle);
        dialog.setWheelDialogListener(new OptionPickerListener(fragment, banks, Arrays.asList(names)));
        dialog.show(fragment.getChildFragmentManager(), "");
    }
}
