/*
 * Carries the outcome of a loan application: an order number and a status code, both read-only
 * through their getters.
 */
package app.model;

/**
 * The outcome of a loan application.
 */
public class ResultInfo {
    private String orderNo;
    private Integer status;

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getStatus() {
        return status;
    }
}
