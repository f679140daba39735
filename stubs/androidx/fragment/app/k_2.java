// Stand-in for AndroidX's DialogFragment, reached under this name.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for AndroidX's DialogFragment, under its renamed name: a fragment whose view is shown
 * in a dialog window while it is started.
 */
public class k_2 extends Fragment {
    private Dialog dialog;
    private boolean dismissed = true;

    /** Shows this dialog: adds it to manager under tag. */
    public void q0(FragmentManager manager, String tag) {
        dismissed = false;
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.d(0, this, tag, FragmentTransaction.OP_ADD);
        transaction.h();
    }

    /** Dismisses this dialog and removes it from its manager. */
    public void n0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (fragmentManager != null && added) {
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.remove(this);
            transaction.h();
        }
    }

    /** The dialog the view is shown in. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    @Override
    void performCreateView() {
        dialog = onCreateDialog(null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                n0(true, true);
            }
        });
        super.performCreateView();
        View view = getView();
        if (view != null) {
            dialog.setContentView(view);
        }
    }

    @Override
    void performStart() {
        super.performStart();
        dialog.show();
    }

    @Override
    void performStop() {
        dialog.hide();
        super.performStop();
    }

    @Override
    void performDestroyView() {
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        dialog = null;
        super.performDestroyView();
    }
}
