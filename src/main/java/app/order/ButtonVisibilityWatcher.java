package app.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows confirmCardArrow while the watched field has text and hides it when the field is empty. The
 * hidden arrow is GONE, so it takes no space.
 */
public final class ButtonVisibilityWatcher implements TextWatcher {
    public final CertifyBankFragment owner;

    public ButtonVisibilityWatcher(CertifyBankFragment owner) {
        this.owner = owner;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            owner.confirmCardArrow.setVisibility(View.VISIBLE);
        } else {
            owner.confirmCardArrow.setVisibility(View.GONE);
        }
    }
}
