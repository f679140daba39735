package app.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon while the field has text. 4 is INVISIBLE, so the empty state keeps the
 * icon's space and the layout does not shift.
 */
public final class ClearIconWatcher implements TextWatcher {
    public final BankCardFragment fragment;

    public ClearIconWatcher(BankCardFragment personalInfoFragment) {
        this.fragment = personalInfoFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            this.fragment.cardArrow.setVisibility(0);
        } else {
            this.fragment.cardArrow.setVisibility(4);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
