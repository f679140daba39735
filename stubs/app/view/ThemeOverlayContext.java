// Stand-in for androidx's ContextThemeWrapper: a context with a theme overlay applied.
package app.view;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemeOverlayContext extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeOverlayContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
