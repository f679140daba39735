/*
 * Read-only session values; token and newToken are separate fields, each returned exactly as
 * filled.
 */
package app.model;

/**
 * The session a sign-in or registration opens.
 */
public class LoginResponse {
    private String token;
    private String newToken;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getNewToken() {
        return newToken;
    }

    public String getUserId() {
        return userId;
    }
}
