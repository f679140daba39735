// Stand-in for the Material library's ViewOverlayImpl: a handle on a view's overlay.
package com.google.android.material.internal;

public interface ViewOverlayImpl {
}
