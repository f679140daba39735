// Stand-in for the liveness SDK's Detector and its actions.
package ai.advance.liveness.lib;

/**
 * Stand-in for the liveness SDK's detector: after the actions are done it checks the detection
 * with the liveness service, telling its init callback when the check starts and how it ends.
 */
public final class Detector {
    /** The actions a detection asks for. The screen maps ordinals 1 to 3 to its tips. */
    public enum DetectionType {
        NONE, BLINK, MOUTH, POS_YAW
    }

    /** Hears the detector's check. */
    public interface DetectorInitCallback {
        /** The check starts. */
        void onDetectorInitStart();

        /** The check ended: passed or not, with the service's code and message. */
        void onDetectorInitComplete(boolean isValid, String errorCode, String message);
    }

    /** The callback of the check; null once the screen lets go. */
    public volatile DetectorInitCallback mDetectorInitCallback;

    private volatile boolean released;

    public Detector(DetectorInitCallback callback) {
        this.mDetectorInitCallback = callback;
    }

    /** Releases the detector: a check still running reports to no one. */
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
