package app.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the action icon while the field has text. The hidden icon keeps its space when the field
 * is empty.
 */
public final class ActionIconWatcher implements TextWatcher {
    public final BankCardFragment fragment;

    public ActionIconWatcher(BankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            this.fragment.confirmArrow.setVisibility(View.VISIBLE);
        } else {
            this.fragment.confirmArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
