/*
 * Reports the first edit of a RegisterFragment field by calling setProgressState(6) exactly once
 * per watcher instance, ignoring every later change.
 */
package app.order;

import android.text.Editable;
import android.text.TextWatcher;

public final class BankInputWatcher implements TextWatcher {

    public final RegisterFragment owner;
    /**
     * One-shot flag: it is never reset, so typing or clearing the field again does not call
     * setProgressState a second time.
     */
    public boolean changed = false;

    public BankInputWatcher(RegisterFragment owner) {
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
        if (!this.changed) {
            owner.setProgressState(6);
            changed = true;
        }
    }
}
