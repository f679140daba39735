/*
 * Names a phone and a purpose; prepare fills the client fields and is called before sending.
 */
package app.request;

/**
 * Asks how many SMS codes a phone has been sent for a purpose.
 */
public class SmsCountRequest extends BaseRequest {
    private String phone;
    private String type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void prepare() {
        fillClientInfo();
    }
}
