/*
 * Holds only the key text; turning it into a usable key is left to callers.
 */
package app.response;

/**
 * The server's RSA public key (Base64 X.509) that passwords are encrypted with.
 */
public class TokenResponse {
    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }
}
