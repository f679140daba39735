// Stand-in for the liveness SDK's LivenessCallback.
package ai.advance.liveness.lib.impl;

import ai.advance.liveness.lib.Detector;

/**
 * Stand-in for the liveness SDK's detection callback, which the liveness screen implements: the
 * view tells it the frame state to show, the action to prompt and when the actions are done; it
 * also hears the detector's check.
 */
public interface LivenessCallback extends Detector.DetectorInitCallback {
    /** A frame state code, one-based; 11 means the current action is under way. */
    void onDetectionFrameStateChanged(int warnCode);

    /** A new action starts: prompt it. */
    void onDetectionActionChanged();

    /** Every action is done. */
    void onDetectionSuccess();
}
