/*
 * Static helpers for views. The core is doOnApplyWindowInsets: it snapshots a view's relative
 * padding and installs an insets listener that gives each pass a copy of that snapshot to an
 * OnApplyWindowInsetsListener such as InsetsPaddingListener. It also makes sure a pass is
 * requested, now or on attach. The other methods stand alone: finding the content container and an
 * overlay on it, summing ancestor elevation, checking right-to-left layout, converting dp, mapping
 * tint modes, and focusing a view before showing the keyboard.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Helpers for padding that follows window insets, view lookup, dp conversion, tint modes and the
 * soft keyboard.
 */
public final class ViewUtils {
    /**
     * Called on every insets pass with a padding copy it may change freely. Whatever it returns
     * becomes the result of the view's insets listener.
     */
    public interface OnApplyWindowInsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, RelativePadding relativePadding);
    }

    /**
     * Padding by start, top, end and bottom, so it follows layout direction.
     */
    public static final class RelativePadding {
        /**
         * Public and mutable so listeners can add insets in place; all four values are pixels.
         */
        public int bottom;
        public int end;
        public int start;
        public int top;

        public RelativePadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        /**
         * Writes all four values back as relative padding, replacing whatever the view had.
         */
        public final void applyToView(View view) {
            ViewCompat.setPaddingRelative(view, this.start, this.top, this.end, this.bottom);
        }

        /**
         * Copy constructor; later changes to either instance do not affect the other.
         */
        public RelativePadding(RelativePadding relativePadding) {
            this.start = relativePadding.start;
            this.top = relativePadding.top;
            this.end = relativePadding.end;
            this.bottom = relativePadding.bottom;
        }
    }

    // Hands each insets pass a fresh copy of the view's initial relative padding.
    public static void doOnApplyWindowInsets(View view, final OnApplyWindowInsetsListener listener) {
        // Captured once, at registration, and never changed, so every pass starts from the
        // original padding instead of adding insets on top of earlier ones.
        final RelativePadding relativePadding = new RelativePadding(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        // Replaces any insets listener already set on the view through ViewCompat.
        ViewCompat.setOnApplyWindowInsetsListener(view, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                // A new copy is made for every pass because listeners add to its fields. Reusing
                // one object would make the padding grow each time: a 16 px bottom with a 48 px
                // inset would become 64, then 112.
                return listener.onApplyWindowInsets(view, insets, new RelativePadding(relativePadding));
            }
        });
        // Insets are only dispatched to attached views; a detached view gets ApplyInsetsOnAttachListener, which asks again
        // once on attach.
        if (ViewCompat.isAttachedToWindow(view)) {
            // Asks the system to dispatch insets again so the new listener runs soon.
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new ApplyInsetsOnAttachListener());
        }
    }

    /**
     * Converts dp to pixels for the current display, e.g. 8 dp at density 2.0 gives 16.0.
     */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the android.R.id.content view if the hierarchy has one, otherwise the root when it
     * is a ViewGroup other than the view itself; null for a null view.
     */
    public static ViewGroup getContentView(View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        // Searched from the root, so any view in the same window finds the same container.
        ViewGroup viewGroup = rootView.findViewById(android.R.id.content);
        if (viewGroup != null) {
            return viewGroup;
        }
        // For example, a view with no parent is its own root and yields null here.
        if (rootView == view || !(rootView instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) rootView;
    }

    /**
     * Returns null when getContentView finds no container, so callers must check before using the overlay.
     */
    public static ViewOverlayImpl getContentViewOverlay(View view) {
        ViewGroup contentView = getContentView(view);
        if (contentView == null) {
            return null;
        }
        // A new overlay wrapper on each call, tied to the content container rather than to the
        // view passed in.
        return new ViewOverlayApi18(contentView);
    }

    // Sums the elevation of all ancestor views.
    public static float getParentAbsoluteElevation(View view) {
        // For example, a view inside parents with elevations 4 and 8 returns 12.0.
        float elevation = 0.0f;
        // Stops at the first parent that is not a View, such as the view root; the view's own
        // elevation is not counted.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View parentView = (View) parent;
            elevation += ViewCompat.getElevation(parentView);
        }
        return elevation;
    }

    /**
     * Uses the resolved layout direction, so right-to-left inherited from a parent counts.
     */
    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }

    // Maps an int value to a PorterDuff mode, falling back to the given default.
    public static PorterDuff.Mode parseTintMode(int tintMode, PorterDuff.Mode mode) {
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

    public static void requestFocusAndShowKeyboard(View view) {
        // Focus is requested at once; the keyboard is shown in a posted task so the request runs
        // on a later pass of the view's message queue.
        view.requestFocus();
        // SHOW_IMPLICIT marks the keyboard request as one the user did not make directly.
        view.post(new Runnable() {
            @Override
            public final void run() {
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
