/*
 * Wraps an InputConnection so that rich content committed by a keyboard is offered first to a
 * listener. Only when the listener declines does the call pass on to the wrapped connection.
 */
package input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener dispatcher;

    public ContentInputConnection(InputConnection inputConnection, InputConnectionCompat.OnCommitContentListener dispatcher) {
        // The false argument makes the wrapper non-mutable, so the target connection stays fixed.
        super(inputConnection, false);
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputConnectionCompat.OnCommitContentListener listener = this.dispatcher;
        InputContentInfoCompat inputContentInfoCompat = null;
        // Below API 25, or when no info is given, the listener receives null instead of a compat
        // wrapper.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            inputContentInfoCompat = new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoImplApi25(inputContentInfo));
        }
        // The listener is cast to CallbackDispatcher, so only that class can be passed as the
        // dispatcher.
        if (((CallbackDispatcher) listener).onCommitContent(inputContentInfoCompat, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);

    }
}
