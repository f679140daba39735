// Stand-in for Play services' CredentialsClient (phone-number hint, a device service).
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

/**
 * Stand-in for Play services' credentials client, used for the phone-number hint. The hint picker
 * is a device service that is not rebuilt: the PendingIntent names an activity no package here
 * holds, so no number comes back unless a test answers the launch with a result whose
 * "com.google.android.gms.credentials.Credential" extra is a Credential.
 */
public class CredentialsClient {
    /** The action of the hint picker's intent. */
    public static final String ACTION_HINT = "app.credentials.PHONE_NUMBER_HINT";

    private final Activity activity;

    public CredentialsClient(Activity activity, CredentialsOptions options) {
        this.activity = activity;
    }

    public PendingIntent getHintPickerIntent(HintRequest request) {
        // Ignores request and targets this app's package, where Play services' intent opens its
        // own hint picker.
        Intent intent = new Intent(ACTION_HINT).setPackage(activity.getPackageName());
        return PendingIntent.getActivity(activity, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
