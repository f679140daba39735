/*
 * The password-reset body: the phone, the new password and the SMS code sent to that phone, each
 * set separately.
 */
package app.request;

public class ResetPasswordRequest {
    private String phone;
    private String password;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
