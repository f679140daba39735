// Stand-in for AppCompat's ContextThemeWrapper: a context with a theme overlay applied.
package androidx.appcompat.view;

import android.content.Context;

/**
 * AppCompat's class extends ContextWrapper and applies the theme itself, whereas this one leaves
 * the theming to the platform wrapper.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    private final int mThemeResource;

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.mThemeResource = themeResId;
    }

    /** The theme overlay applied to this context. */
    public int getThemeResId() {
        return mThemeResource;
    }
}
