// Stand-in for Play services' CredentialsOptions.
package com.google.android.gms.auth.api.credentials;

/**
 * Stand-in for Play services' options of the credentials client; the app only uses the default.
 */
public final class CredentialsOptions {
    public static final CredentialsOptions DEFAULT = new CredentialsOptions();

    private CredentialsOptions() {
    }
}
