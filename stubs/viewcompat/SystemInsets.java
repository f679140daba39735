// Stand-in for androidx's WindowInsetsCompat: the system window insets of the platform's WindowInsets.
package viewcompat;

import android.view.WindowInsets;

public final class SystemInsets {
    public final WindowInsets insets;

    public SystemInsets(WindowInsets insets) {
        this.insets = insets;
    }

    public int getLeftInset() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getRightInset() {
        return insets.getSystemWindowInsetRight();
    }

    public int getBottomInset() {
        return insets.getSystemWindowInsetBottom();
    }
}
