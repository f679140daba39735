/*
 * Reports the first edit of a RegisterFragment field by calling setProgressState(10) exactly once
 * per watcher instance, ignoring every later change.
 */
package app.order;

import android.text.Editable;
import android.text.TextWatcher;

public final class NameInputWatcher implements TextWatcher {

    public final RegisterFragment owner;
    /**
     * One-shot flag that is never reset here, so re-editing the field never calls setProgressState
     * again.
     */
    public boolean changed = false;

    public NameInputWatcher(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!changed) {
            owner.setProgressState(10);
            changed = true;
        }
    }
}
