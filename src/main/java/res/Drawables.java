package res;

import com.kilkre.pinjol.R;

/**
 * The liveness screen's action animations, as the app's resources name them.
 */
public final class Drawables {
    public static final int anim_frame_turn_head = R.drawable.anim_frame_turn_head;
    public static final int anim_frame_open_mouse = R.drawable.anim_frame_open_mouse;
    public static final int anim_frame_blink = R.drawable.anim_frame_blink;

    private Drawables() {
    }
}
