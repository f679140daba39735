// Stand-in for Play services' credentials options.
package app.credentials;

/**
 * Stand-in for Play services' sign-in options of the credentials client; the app only uses the
 * default.
 */
public final class AuthOptions {
    public static final AuthOptions DEFAULT = new AuthOptions();

    private AuthOptions() {
    }
}
