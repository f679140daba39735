// Stand-in for AppCompat's ActionBar, on the platform action bar.
package androidx.appcompat.app;

import android.view.View;

/**
 * Stand-in for AppCompat's ActionBar, with the members the activities call: it works on the
 * platform action bar and shows a custom view in it.
 */
public class ActionBar {
    private final android.app.ActionBar platformBar;

    public ActionBar(android.app.ActionBar platformBar) {
        this.platformBar = platformBar;
    }

    /** Sets the custom view shown in the bar. */
    public void setCustomView(View view, LayoutParams layoutParams) {
        platformBar.setCustomView(view, layoutParams);
    }

    /** Shows or hides the custom view. */
    public void setDisplayShowCustomEnabled(boolean showCustom) {
        platformBar.setDisplayShowCustomEnabled(showCustom);
    }

    /** Shows or hides the title, which a custom view can replace. */
    public void setDisplayShowTitleEnabled(boolean showTitle) {
        platformBar.setDisplayShowTitleEnabled(showTitle);
    }

    /** Shows or hides the up arrow. */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        platformBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Shows or hides the home icon. */
    public void setDisplayShowHomeEnabled(boolean showHome) {
        platformBar.setDisplayShowHomeEnabled(showHome);
    }

    /** Sets the bar's elevation (its shadow) in pixels. */
    public void setElevation(float elevation) {
        platformBar.setElevation(elevation);
    }

    /** Shows the bar. */
    public void show() {
        platformBar.show();
    }

    /** Hides the bar. */
    public void hide() {
        platformBar.hide();
    }

    /** Layout parameters of a custom view in the bar. */
    public static class LayoutParams extends android.app.ActionBar.LayoutParams {
        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }
}
