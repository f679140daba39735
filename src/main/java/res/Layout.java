package res;

import com.kilkre.pinjol.R;

/**
 * The liveness screen's layout, as the app's resources name it.
 */
public final class Layout {
    public static final int fragment_liveness = R.layout.fragment_liveness;

    private Layout() {
    }
}
