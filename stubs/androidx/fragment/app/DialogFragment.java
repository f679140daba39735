// Stand-in for AndroidX's DialogFragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for AndroidX's DialogFragment: a fragment whose view is shown in a dialog window while
 * it is started.
 */
public class DialogFragment extends Fragment {
    private Dialog dialog;
    private boolean dismissed = true;

    /** Shows this dialog: adds it to manager under tag. */
    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }

    /** Dismisses this dialog and removes it from its manager. */
    public void dismiss() {
        dismissInternal(false, false);
    }

    private void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (fragmentManager != null && added) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    /** The dialog the view is shown in. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // AndroidX passes the fragment's getTheme() as the dialog theme, but this stub creates a
        // plain Dialog that uses the context's default theme.
        return new Dialog(requireContext());
    }

    @Override
    void performCreateView() {
        dialog = onCreateDialog(null);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                dismissInternal(true, true);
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
