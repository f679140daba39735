// Stand-in for AppCompat's AlertDialog, on the platform alert dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for AppCompat's AlertDialog: a platform alert dialog built from its Builder's
 * parameters.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    /** Collects the dialog's parameters in P and builds the dialog. */
    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        /** Sets the positive button's text and listener. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            P.g = text;
            P.h = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.mContext);
            if (P.f != null) {
                dialog.setMessage(P.f);
            }
            if (P.g != null) {
                dialog.setButton(BUTTON_POSITIVE, P.g, P.h);
            }
            return dialog;
        }
    }
}
