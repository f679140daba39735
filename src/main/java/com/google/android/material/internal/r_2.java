package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Adds system bar insets to the chosen padding edges, then passes on to an optional next listener.
 */
public final class r_2 implements q_2.c_2 {
    public final boolean a;
    public final boolean c;
    public final boolean b;
    public final q_2.c_2 d;

    public r_2(boolean applyBottom, boolean applyStart, boolean applyEnd, q_2.c_2 nextListener) {
        this.a = applyBottom;
        this.b = applyStart;
        this.c = applyEnd;
        this.d = nextListener;
    }

    @Override
    public final WindowInsetsCompat a(View view, WindowInsetsCompat insets, q_2.d_2 relativePadding) {
        if (this.a) {
            // Only the bottom inset is used; the top is left as captured.
            relativePadding.d += insets.getSystemWindowInsetBottom();
        }
        boolean isLayoutRtl = q_2.f(view);
        if (this.b) {
            // Left and right are physical sides; in right-to-left layout the left inset goes to
            // the end edge and the right inset to the start edge.
            if (isLayoutRtl) {
                relativePadding.c += insets.getSystemWindowInsetLeft();
            } else {
                relativePadding.a += insets.getSystemWindowInsetLeft();
            }
        }
        if (this.c) {
            if (isLayoutRtl) {
                relativePadding.a += insets.getSystemWindowInsetRight();
            } else {
                relativePadding.c += insets.getSystemWindowInsetRight();
            }
        }
        // The same adjusted copy goes to the next listener, so it sees the padding added here.
        relativePadding.a(view);
        q_2.c_2 nextListener = this.d;
        // Insets are returned as received; nothing is consumed.
        return nextListener != null ? nextListener.a(view, insets, relativePadding) : insets;
    }
}
