// Stand-in for Play services' API description (Api and its options).
package app.api;

/**
 * Stand-in for Play services' API description; the app only names its options types.
 */
public final class ApiSpec {
    private ApiSpec() {
    }

    /** The options a client of an API is made with. */
    public interface Options {
        /** For APIs that take no options. */
        final class None implements Options {
            private None() {
            }
        }
    }
}
