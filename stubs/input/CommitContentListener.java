// Stand-in for androidx's commit-content listener of an input connection.
package input;

import android.os.Bundle;

public interface CommitContentListener {
    /** Returns true when the content was fully consumed. */
    boolean performContentCommit(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
}
