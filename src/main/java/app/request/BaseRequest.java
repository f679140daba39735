/*
 * Holds the client fields that subclasses fill through fillClientInfo; until that runs, all three
 * stay null.
 */
package app.request;

import android.os.Build;

/**
 * The client data a request carries once its defaults are filled in.
 */
public class BaseRequest {
    /**
     * A fixed value copied into appVersion by fillClientInfo.
     */
    public static final String APP_VERSION = "1.0.7";

    private String appVersion;
    private String osVersion;
    private String deviceModel;

    protected final void fillClientInfo() {
        appVersion = APP_VERSION;
        osVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
    }
}
