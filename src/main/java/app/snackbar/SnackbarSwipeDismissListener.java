package app.snackbar;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Swipe-dismiss callback. The snackbar field is never read here.
 */
public final class SnackbarSwipeDismissListener implements SwipeDismissBehavior.b {
    public BaseTransientBottomBar snackbar;

    // Always throws a NullPointerException.
    public final void a(View view) {
        throw null;
    }
}
