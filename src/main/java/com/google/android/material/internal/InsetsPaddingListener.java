/*
 * Adds a view's bottom, left and right system window insets to a RelativePadding, writes the
 * result to the view and hands the same padding on. ViewUtils.doOnApplyWindowInsets passes in a
 * fresh RelativePadding on each pass. Each flag chooses one physical side of the screen. The left
 * and right sides are mapped to start or end by layout direction.
 */
package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Adds system bar insets to the chosen padding edges, then passes on to an optional next listener.
 */
public final class InsetsPaddingListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final boolean paddingBottomSystemWindowInsets;
    public final boolean paddingRightSystemWindowInsets;
    public final boolean paddingLeftSystemWindowInsets;
    /**
     * Optional next step in the chain; may be null.
     */
    public final ViewUtils.OnApplyWindowInsetsListener listener;

    /**
     * Arguments come in the order bottom, left, right, which is not the field order. A null
     * listener ends the chain, and the insets are then returned unchanged.
     */
    public InsetsPaddingListener(boolean paddingBottomSystemWindowInsets, boolean paddingLeftSystemWindowInsets, boolean paddingRightSystemWindowInsets, ViewUtils.OnApplyWindowInsetsListener listener) {
        this.paddingBottomSystemWindowInsets = paddingBottomSystemWindowInsets;
        this.paddingLeftSystemWindowInsets = paddingLeftSystemWindowInsets;
        this.paddingRightSystemWindowInsets = paddingRightSystemWindowInsets;
        this.listener = listener;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding relativePadding) {
        if (this.paddingBottomSystemWindowInsets) {
            // Only the bottom inset is used; the top is left as captured.
            relativePadding.bottom += insets.getSystemWindowInsetBottom();
        }
        // Read once per pass so both sides use the same direction. For example, in right-to-left
        // layout with a left inset of 24 and a right inset of 0, only end grows, by 24.
        boolean isLayoutRtl = ViewUtils.isLayoutRtl(view);
        if (this.paddingLeftSystemWindowInsets) {
            // Left and right are physical sides; in right-to-left layout the left inset goes to
            // the end edge and the right inset to the start edge.
            if (isLayoutRtl) {
                relativePadding.end += insets.getSystemWindowInsetLeft();
            } else {
                relativePadding.start += insets.getSystemWindowInsetLeft();
            }
        }
        if (this.paddingRightSystemWindowInsets) {
            if (isLayoutRtl) {
                relativePadding.start += insets.getSystemWindowInsetRight();
            } else {
                relativePadding.end += insets.getSystemWindowInsetRight();
            }
        }
        // The same adjusted copy goes to the next listener, so it sees the padding added here.
        relativePadding.applyToView(view);
        // Insets are returned as received; nothing is consumed.
        return listener != null ? listener.onApplyWindowInsets(view, insets, relativePadding) : insets;
    }
}
