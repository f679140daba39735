package app.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows cardArrow while the watched field has text and hides it when the field is empty. 0 is
 * View.VISIBLE and 8 is View.GONE, so the hidden arrow takes no space.
 */
public final class ClearVisibilityWatcher implements TextWatcher {
    public final CertifyBankFragment owner;

    public ClearVisibilityWatcher(CertifyBankFragment owner) {
        this.owner = owner;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            owner.cardArrow.setVisibility(0);
        } else {
            owner.cardArrow.setVisibility(8);
        }
    }
}
