/*
 * Sets the face-certify fragment's edited flag on every text change, whether the text was typed or
 * set from code. The flag is only ever set here, never cleared.
 */
package app.order;

import android.text.Editable;
import android.text.TextWatcher;

public final class StateChangeWatcher implements TextWatcher {
    public final FaceCertifyFragment fragment;

    public StateChangeWatcher(FaceCertifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.fragment.edited = true;
    }
}
