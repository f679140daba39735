package res;

import com.kilkre.pinjol.R;

/**
 * The liveness screen's view ids, as the app's resources name them.
 */
public final class Id {
    public static final int mask_view = R.id.mask_view;
    public static final int liveness_view = R.id.liveness_view;
    public static final int tip_image_view = R.id.tip_image_view;
    public static final int tip_text_view = R.id.tip_text_view;
    public static final int timer_text_view_camera_activity = R.id.timer_text_view_camera_activity;
    public static final int progress_layout = R.id.progress_layout;
    public static final int voice_check_box = R.id.voice_check_box;
    public static final int back_view_camera_activity = R.id.back_view_camera_activity;

    private Id() {
    }
}
