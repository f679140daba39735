// Stand-in for Glide's entry point.
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Glide's entry point: a request manager for a context or a fragment.
 */
public final class Glide {
    private static final RequestManager MANAGER = new RequestManager();

    private Glide() {
    }

    /**
     * One manager for all callers, tied to no lifecycle.
     */
    public static RequestManager with(Context context) {
        return MANAGER;
    }

    public static RequestManager with(Fragment fragment) {
        return MANAGER;
    }
}
