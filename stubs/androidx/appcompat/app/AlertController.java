// Stand-in for AppCompat's AlertController (the dialog's parameters).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for AppCompat's AlertController: holds the parameters an AlertDialog.Builder collects.
 */
public class AlertController {
    /** What the dialog shows, under the renamed fields the code sets. */
    public static class AlertParams {
        public final Context mContext;
        /** The message. */
        public CharSequence f;
        /** The positive button's text. */
        public CharSequence g;
        /** The positive button's listener. */
        public DialogInterface.OnClickListener h;

        public AlertParams(Context context) {
            this.mContext = context;
        }
    }
}
