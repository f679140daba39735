package com.google.android.material.behavior;

import android.view.View;

/**
 * Stand-in for Material's SwipeDismissBehavior, as far as the code reaches it: the listener told
 * which view a swipe dismissed.
 */
public class SwipeDismissBehavior {

    /** Told of a view dismissed by a swipe (OnDismissListener). */
    public interface b {
        void a(View view);
    }
}
