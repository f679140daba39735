// Stand-in for Play services' Api.
package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' API description; the app only names its options types.
 */
public final class Api {
    private Api() {
    }

    /** The options a client of an API is made with. */
    public interface ApiOptions {
        /** For APIs that take no options. */
        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }
}
