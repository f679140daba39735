/*
 * A read-only flag that reads false when granted is never set.
 */
package app.response;

/**
 * Whether a certification step may start now.
 */
public class PermissionResult {
    private boolean granted;

    public boolean isGranted() {
        return granted;
    }
}
