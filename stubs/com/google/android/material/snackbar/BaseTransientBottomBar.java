// Stand-in for Material's BaseTransientBottomBar (named as a type only).
package com.google.android.material.snackbar;

/**
 * Stand-in for Material's BaseTransientBottomBar, as far as the code reaches it: the type of the
 * bar a swipe-dismiss listener belongs to.
 */
public abstract class BaseTransientBottomBar {
}
