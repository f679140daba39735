package app.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the action icon while the field has text. 4 is INVISIBLE, so the icon keeps its space when
 * the field is empty.
 */
public final class ActionIconWatcher implements TextWatcher {
    public final BankCardFragment fragment;

    public ActionIconWatcher(BankCardFragment personalInfoFragment) {
        this.fragment = personalInfoFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            this.fragment.confirmArrow.setVisibility(0);
        } else {
            this.fragment.confirmArrow.setVisibility(4);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
