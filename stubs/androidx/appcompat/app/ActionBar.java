// Stand-in for AppCompat's ActionBar, on the platform action bar.
package androidx.appcompat.app;

import android.view.View;

/**
 * Stand-in for AppCompat's ActionBar, with the renamed members the activities call: it works on
 * the platform action bar and shows a custom view in it.
 */
public class ActionBar {
    private final android.app.ActionBar platformBar;

    public ActionBar(android.app.ActionBar platformBar) {
        this.platformBar = platformBar;
    }

    /** Sets the custom view shown in the bar. */
    public void e(View view, LayoutParams layoutParams) {
        platformBar.setCustomView(view, layoutParams);
    }

    /** Shows the custom view. */
    public void f() {
        platformBar.setDisplayShowCustomEnabled(true);
    }

    /** Hides the title, which the custom view replaces. */
    public void g() {
        platformBar.setDisplayShowTitleEnabled(false);
    }

    /** Hides the up arrow. */
    public void h() {
        platformBar.setDisplayHomeAsUpEnabled(false);
    }

    /** Hides the home icon. */
    public void i() {
        platformBar.setDisplayShowHomeEnabled(false);
    }

    /** Sets the bar's elevation (its shadow) in pixels. */
    public void j(float elevation) {
        platformBar.setElevation(elevation);
    }

    /** Shows the bar. */
    public void k() {
        platformBar.show();
    }

    /** Hides the bar. */
    public void l() {
        platformBar.hide();
    }

    /** Layout parameters of a custom view in the bar. */
    public static class LayoutParams extends android.app.ActionBar.LayoutParams {
        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }
}
