// Stand-in for the liveness SDK's GuardianLivenessDetectionSDK (its settings).
package ai.advance.liveness.lib;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the liveness SDK's settings: set up once with the application context, and the
 * detection settings the app reads.
 */
public final class GuardianLivenessDetectionSDK {
    /** The application context; null before init. */
    public static Context applicationContext;

    /** A setting the app turns on at start; the stand-in only keeps it. */
    public static boolean q;

    /** The actions to ask for, in order; null or empty for the screen's default. */
    public static ArrayList<Detector.DetectionType> actionSequence;

    private GuardianLivenessDetectionSDK() {
    }

    /** Sets the SDK up with the application context. */
    public static void init(Context appContext) {
        Context app = appContext.getApplicationContext();
        applicationContext = app != null ? app : appContext;
    }
}
