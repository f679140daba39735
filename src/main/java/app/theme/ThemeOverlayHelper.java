package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;
import androidx.appcompat.view.ContextThemeWrapper;


public final class ThemeOverlayHelper {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] MATERIAL_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Wraps the context in the overlay resolved from materialThemeOverlay, looking at the XML
     * attributes, then defStyleAttr, then defStyleRes. The context is returned unchanged when no
     * overlay is set. It is also returned unchanged when it is already a ContextThemeWrapper with
     * the same overlay, so nested views don't stack one overlay twice.
     */
    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray overlayAttributes = context.obtainStyledAttributes(attributeSet, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();
        boolean alreadyApplied = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resourceId;
        if (resourceId == 0 || alreadyApplied) {
            return context;
        }
        ContextThemeWrapper themeOverlayContext = new ContextThemeWrapper(context, resourceId);
        TypedArray themeAttributes = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int themeId = themeAttributes.getResourceId(0, 0);
        int appThemeId = themeAttributes.getResourceId(1, 0);
        themeAttributes.recycle();
        // android:theme wins over the app theme attribute, which is used only when the former is
        // absent. It is applied with force after the overlay, so the view's own theme overrides
        // overlay values.
        if (themeId == 0) {
            themeId = appThemeId;
        }
        if (themeId != 0) {
            themeOverlayContext.getTheme().applyStyle(themeId, true);
        }
        return themeOverlayContext;
    }
}
