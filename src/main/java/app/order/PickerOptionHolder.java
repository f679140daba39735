/*
 * Pairs a BankCardFragment with a string value to serve as a ModifyBankDialog listener.
 */
package app.order;

import app.dialog.ModifyBankDialog;

public final class PickerOptionHolder implements ModifyBankDialog.Listener {
    public final BankCardFragment fragment;

    public final String value;

    public PickerOptionHolder(BankCardFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }
}
