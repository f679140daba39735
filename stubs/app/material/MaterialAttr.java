// Stand-in for the Material library's theme attributes, declared in the app's resources.
package app.material;

import com.kilkre.pinjol.R;

public final class MaterialAttr {
    public static final int theme = R.attr.theme;
    public static final int materialThemeOverlay = R.attr.materialThemeOverlay;

    private MaterialAttr() {
    }
}
