package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.material.MaterialAttr;

public final class ThemeOverlayHelper {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, MaterialAttr.theme};
    public static final int[] MATERIAL_OVERLAY_ATTRS = {MaterialAttr.materialThemeOverlay};

    /**
     * Wraps the context in the overlay resolved from materialThemeOverlay, looking at the XML
     * attributes, then defStyleAttr, then defStyleRes. The context is returned unchanged when no
     * overlay is set. It is also returned unchanged when it is already a ContextThemeWrapper with
     * the same overlay, so nested views don't stack one overlay twice.
     */
    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean alreadyApplied = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resourceId;
        if (resourceId == 0 || alreadyApplied) {
            return context;
        }
        ContextThemeWrapper themeOverlayContext = new ContextThemeWrapper(context, resourceId);
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        // android:theme wins over the app theme attribute, which is used only when the former is
        // absent. It is applied with force after the overlay, so the view's own theme overrides
        // overlay values.
        if (resourceId2 == 0) {
            resourceId2 = resourceId3;
        }
        if (resourceId2 != 0) {
            themeOverlayContext.getTheme().applyStyle(resourceId2, true);
        }
        return themeOverlayContext;
    }
}
