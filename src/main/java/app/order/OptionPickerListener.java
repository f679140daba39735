/*
 * Applies a bank chosen in a picker dialog to the bank-card form, setting the shown name and the
 * stored bank code and name.
 */
package app.order;

import java.util.List;

import app.dialog.PickerDialog;
import bean.BankList;

public final class OptionPickerListener implements PickerDialog.DialogListener {
    public final BankCardFragment fragment;

    public final List items;

    public final List labels;

    public OptionPickerListener(BankCardFragment fragment, List items, List labels) {
        this.fragment = fragment;
        this.items = items;
        this.labels = labels;
    }

    @Override
    public final void onSelected(androidx.fragment.app.DialogFragment dialog, String label) {
        this.fragment.bankNameText.setText(label);
        // items and labels are parallel lists, so the label's position in labels picks the bank. A
        // duplicated label resolves to its first position.
        BankList.Bank option = (BankList.Bank) this.items.get(this.labels.indexOf(label));
        this.fragment.bankCode = option.getCode();
        this.fragment.bankName = option.getName();
        dialog.dismiss();
    }

    @Override
    public final void onCancel(androidx.fragment.app.DialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onShown() {
    }
}
