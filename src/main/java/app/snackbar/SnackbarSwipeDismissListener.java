/*
 * Listens for the swipe dismissal of a transient bottom bar. The bar is held in a public field
 * that onDismiss does not read.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarSwipeDismissListener implements SwipeDismissBehavior.OnDismissListener {
    public BaseTransientBottomBar snackbar;

    // Always throws a NullPointerException.
    @Override
    public final void onDismiss(View view) {
        throw null;
    }
}
