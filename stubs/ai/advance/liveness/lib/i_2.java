// Stand-in for the liveness SDK's settings, reached under this name.
package ai.advance.liveness.lib;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the liveness SDK's settings: set up once with the application context, and the
 * detection settings the app reads.
 */
public final class i_2 {
    /** The application context; null before L. */
    public static Context context;

    /** A setting the app turns on at start; the stand-in only keeps it. */
    public static boolean q;

    /** The actions to ask for, in order; null or empty for the screen's default. */
    public static ArrayList<g_2.b> r;

    private i_2() {
    }

    /** Sets the SDK up with the application context. */
    public static void L(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }
}
