package app.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon while the field has text. The empty state keeps the icon's space, so the
 * layout does not shift.
 */
public final class ClearIconWatcher implements TextWatcher {
    public final BankCardFragment fragment;

    public ClearIconWatcher(BankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            this.fragment.cardArrow.setVisibility(View.VISIBLE);
        } else {
            this.fragment.cardArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
