/*
 * Marks the face-certify form as edited whenever the watched text changes. Any change, including
 * text set from code, sets the flag, and nothing here clears it.
 */
package app.order;

import android.text.Editable;
import android.text.TextWatcher;

public final class DirtyFlagWatcher implements TextWatcher {
    public final FaceCertifyFragment fragment;

    public DirtyFlagWatcher(FaceCertifyFragment fragment) {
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
