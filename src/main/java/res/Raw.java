/*
 * Three constant aliases in a class that cannot be instantiated, because its only constructor is
 * private. Each copies a string resource id from R under an action name.
 */
package res;

import com.kilkre.pinjol.R;

/**
 * The liveness screen's spoken action prompts. The app carries no recordings, so each prompt is
 * the resource of its action's tip text, which the prompt player is handed as the sound's id.
 */
public final class Raw {
    public static final int action_turn_head = R.string.liveness_pos_raw;
    public static final int action_open_mouth = R.string.liveness_mouse;
    public static final int action_blink = R.string.liveness_blink;

    private Raw() {
    }
}
