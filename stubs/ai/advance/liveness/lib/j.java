// Stand-in for the liveness SDK's result holder, reached under this name.
package ai.advance.liveness.lib;

import ai.advance.common.entity.BaseResultEntity;

/**
 * Stand-in for the liveness SDK's result holder: what the last detection left for the app.
 */
public final class j {
    /** The face image of a passed check, a base64 JPEG. */
    public static String a;

    /** The liveness id of a passed check. */
    public static String b_3;

    /** The answer of the last check; null when none has finished. */
    public static BaseResultEntity c;

    /** The failure message the screen recorded; null when none. */
    public static String d;

    private j() {
    }

    /** Records the failure message the screen showed. */
    public static void b(String message) {
        d = message;
    }

    /** Forgets the last result, so a new detection starts with none. */
    public static void clear() {
        a = null;
        b_3 = null;
        c = null;
        d = null;
    }
}
