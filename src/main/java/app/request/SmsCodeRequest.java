/*
 * build only fills the client fields and returns nothing, so it is called on the finished request
 * before it is sent.
 */
package app.request;

/**
 * Asks for an SMS code for a phone; type is the purpose ("register", "reset_pwd").
 */
public class SmsCodeRequest extends BaseRequest {
    private String phone;
    private String type;
    private boolean login;
    private String deviceId;
    /**
     * Boxed, so it can stay null when unset, unlike login, which defaults to false.
     */
    private Boolean voice;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVoice(Boolean voice) {
        this.voice = voice;
    }

    public void build() {
        fillClientInfo();
    }
}
