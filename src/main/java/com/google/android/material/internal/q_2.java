package com.google.android.material.internal;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import overlay.GroupOverlay;

/**
 * Helpers for padding that follows window insets, view lookup, dp conversion, tint modes and the
 * soft keyboard.
 */
public final class q_2 {
    public interface c_2 {
        WindowInsetsCompat a(View view, WindowInsetsCompat windowInsetsCompat, d_2 relativePadding);
    }

    /**
     * Relative padding: a = start, b = top, c = end, d = bottom, so it follows layout direction.
     */
    public static final class d_2 {
        public int d;
        public int c;
        public int a;
        public int b;

        public d_2(int start, int top, int end, int bottom) {
            this.a = start;
            this.b = top;
            this.c = end;
            this.d = bottom;
        }

        /**
         * Writes all four values back as relative padding, replacing whatever the view had.
         */
        public final void a(View view) {
            ViewCompat.setPaddingRelative(view, this.a, this.b, this.c, this.d);
        }

        /**
         * Copy constructor; later changes to either instance do not affect the other.
         */
        public d_2(d_2 relativePadding) {
            this.a = relativePadding.a;
            this.b = relativePadding.b;
            this.c = relativePadding.c;
            this.d = relativePadding.d;
        }
    }

    // Hands each insets pass a fresh copy of the view's initial relative padding.
    public static void a(View view, final c_2 listener) {
        // Captured once, at registration, and never changed, so every pass starts from the
        // original padding instead of adding insets on top of earlier ones.
        final d_2 relativePadding;
        relativePadding = new d_2(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                return listener.a(view, insets, new d_2(relativePadding));
            }
        });
        // Insets are only dispatched to attached views; a detached view gets s_2, which asks again
        // once on attach.
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new com.google.android.material.internal.s_2());
        }
    }

    /**
     * Converts dp to pixels for the current display, e.g. 8 dp at density 2.0 gives 16.0.
     */
    public static float b(Context context, int dp) {
        return TypedValue.applyDimension(1, (float) dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the android.R.id.content view if the hierarchy has one, otherwise the root when it
     * is a ViewGroup other than the view itself; null for a null view.
     */
    public static ViewGroup c(View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (viewGroup != null) {
            return viewGroup;
        }
        if (rootView == view || !(rootView instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) rootView;
    }

    /**
     * Returns null when c finds no container, so callers must check before using the overlay.
     */
    public static p_2 d(View view) {
        ViewGroup findContentRoot = c(view);
        if (findContentRoot == null) {
            return null;
        }
        return new GroupOverlay(findContentRoot);
    }

    // Sums the elevation of all ancestor views.
    public static float e(View view) {
        float elevation = 0.0f;
        // Stops at the first parent that is not a View, such as the view root; the view's own
        // elevation is not counted.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View parentView = (View) parent;
            elevation += ViewCompat.getElevation(parentView);
        }
        return elevation;
    }

    public static boolean f(View view) {
        // Layout direction 1 is right-to-left.
        return ViewCompat.getLayoutDirection(view) == 1;
    }

    // Maps an int value to a PorterDuff mode, falling back to the given default.
    public static PorterDuff.Mode g(int tintMode, PorterDuff.Mode mode) {
        // Only 3, 5, 9, 14, 15 and 16 are mapped; any other value returns mode unchanged, even
        // when mode is null.
        if (tintMode == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (tintMode == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (tintMode == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (tintMode) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }

    public static void h(View view) {
        // Focus is requested at once; the keyboard is shown in a posted task so the request runs
        // on a later pass of the view's message queue.
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public final void run() {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
            }
        });
    }
}
