// Stand-in for Material's SwipeDismissBehavior (its listener type only).
package com.google.android.material.behavior;

import android.view.View;

/**
 * Stand-in for Material's SwipeDismissBehavior, as far as the code reaches it: the type of its
 * dismiss listener. No swipe dismisses anything here, so the listener is never told.
 */
public class SwipeDismissBehavior {

    /** A listener of views dismissed by a swipe. */
    public interface OnDismissListener {
        void onDismiss(View view);
    }
}
