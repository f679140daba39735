// Stand-in for the liveness SDK's detector and its actions, reached under this name.
package ai.advance.liveness.lib;

/**
 * Stand-in for the liveness SDK's detector: after the actions are done it checks the detection
 * with the liveness service, telling its listener c when the check starts and how it ends.
 */
public final class g_2 {
    /** The actions a detection asks for. The screen maps ordinals 1 to 3 to its tips. */
    public enum b {
        NONE, BLINK, MOUTH, POS_YAW
    }

    /** Hears the detector's check. */
    public interface c_2 {
        /** The check starts. */
        void c();

        /** The check ended: passed or not, with the service's code and message. */
        void h(boolean success, String code, String message);
    }

    /** The listener of the check; null once the screen lets go. */
    public volatile c_2 c;

    private volatile boolean released;

    public g_2(c_2 listener) {
        this.c = listener;
    }

    /** Releases the detector: a check still running reports to no one. */
    public void g() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
