// Stand-in for the liveness SDK's LivenessResult.
package ai.advance.liveness.lib;

import ai.advance.common.entity.BaseResultEntity;

/**
 * Stand-in for the liveness SDK's result holder: what the last detection left for the app.
 */
public final class LivenessResult {
    /** The face image of a passed check, a base64 JPEG. */
    public static String mBase64Bitmap;

    /** The liveness id of a passed check. */
    public static String mLivenessId;

    /** The answer of the last check; null when none has finished. */
    public static BaseResultEntity mEntity;

    /** The failure message the screen recorded; null when none. */
    public static String mErrorMsg;

    private LivenessResult() {
    }

    /** Records the failure message the screen showed. */
    public static void setErrorMsg(String message) {
        mErrorMsg = message;
    }

    /** Forgets the last result, so a new detection starts with none. */
    public static void clearCache() {
        mBase64Bitmap = null;
        mLivenessId = null;
        mEntity = null;
        mErrorMsg = null;
    }
}
