/*
 * A read-only flag that reads false when verified is never set.
 */
package app.response;

/**
 * Whether the identity is verified.
 */
public class VerifyResult {
    private boolean verified;

    public boolean isVerified() {
        return verified;
    }
}
