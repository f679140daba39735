// Stand-in for the liveness SDK's LivenessGetFaceDataCallback.
package ai.advance.liveness.lib.impl;

/**
 * Stand-in for the liveness SDK's callback while the face data of a detection is checked.
 */
public interface LivenessGetFaceDataCallback {
    /** The check of the face data starts. */
    void onGetFaceDataStart();
}
