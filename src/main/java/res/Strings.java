package res;

import com.kilkre.pinjol.R;

/**
 * The liveness screen's texts, as the app's resources name them.
 */
public final class Strings {
    public static final int liveness_auth_check = R.string.liveness_auth_check;
    public static final int liveness_failed_reason_auth_failed = R.string.liveness_failed_reason_auth_failed;
    public static final int liveness_perform = R.string.liveness_perform;
    public static final int liveness_pos_raw = R.string.liveness_pos_raw;
    public static final int liveness_mouse = R.string.liveness_mouse;
    public static final int liveness_blink = R.string.liveness_blink;
    public static final int liveness_still = R.string.liveness_still;
    public static final int liveness_frontal = R.string.liveness_frontal;
    public static final int liveness_move_face_center = R.string.liveness_move_face_center;
    public static final int liveness_tip_move_closer = R.string.liveness_tip_move_closer;
    public static final int liveness_tip_move_furthre = R.string.liveness_tip_move_furthre;
    public static final int liveness_no_people_face = R.string.liveness_no_people_face;

    private Strings() {
    }
}
