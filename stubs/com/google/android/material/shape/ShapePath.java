// Stand-in for the Material library's ShapePath, named only as a parameter type.
package com.google.android.material.shape;

public final class ShapePath {
}
