/*
 * Six read-only strings that the report page is opened with. None is checked or formatted here;
 * each getter returns the stored value, which is null until set.
 */
package model;

/**
 * The user data the report page is opened with.
 */
public class ReportInfo {
    private String imei;
    private String idNo;
    private String name;
    private String phone;
    private String orderNo;
    private String gaid;

    public String getImei() {
        return imei;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getGaid() {
        return gaid;
    }
}
