// Stand-in for the Material library's view-overlay handle.
package com.google.android.material.internal;

public interface p_2 {
}
