// Stand-in for the liveness SDK's detection callback.
package callback;

import ai.advance.liveness.lib.g_2;

/**
 * Stand-in for the liveness SDK's detection callback, which the liveness screen implements: the
 * view tells it the tips to show, the action to prompt and when the actions are done; it also
 * hears the detector's check.
 */
public interface DetectionCallback extends g_2.c_2 {
    /** A tip code, one-based; 11 means the current action is under way. */
    void showTip(int code);

    /** A new action starts: prompt it. */
    void showDetectionTip();

    /** Every action is done. */
    void startDetection();
}
