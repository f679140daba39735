// Stand-in for the Material library's ViewOverlayApi18: the overlay of a view; nothing draws on it here.
package com.google.android.material.internal;

import android.view.View;

public final class ViewOverlayApi18 implements ViewOverlayImpl {
    public ViewOverlayApi18(View view) {
    }
}
