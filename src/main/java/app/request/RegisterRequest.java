/*
 * The registration body: phone, SMS code and password. setDefaults adds the client fields and runs
 * before sending, and setPassword takes the password already encrypted.
 */
package app.request;

/**
 * Registers a phone number; the password is RSA-encrypted with the server's public key.
 */
public class RegisterRequest extends BaseRequest {
    private String phone;
    private String code;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDefaults() {
        fillClientInfo();
    }
}
