// Stand-in for AndroidX's InputConnectionCompat: the listener of content an input method commits.
package androidx.core.view.inputmethod;

import android.os.Bundle;

import input.InputContentInfoCompat;

public final class InputConnectionCompat {
    private InputConnectionCompat() {
    }

    public interface OnCommitContentListener {
        /** Returns true when the content was fully consumed. */
        boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }
}
