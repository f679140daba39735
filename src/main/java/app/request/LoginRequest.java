/*
 * A plain holder: nothing here encrypts, so setPassword must receive the password already
 * encrypted.
 */
package app.request;

/**
 * Signs in a phone number; the password is RSA-encrypted with the server's public key.
 */
public class LoginRequest {
    private String phone;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
