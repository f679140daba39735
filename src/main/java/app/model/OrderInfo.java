/*
 * The amount is a boxed Double, null unless filled from outside.
 */
package app.model;

/**
 * The amount of an order.
 */
public class OrderInfo {
    private Double amount;

    public Double getAmount() {
        return amount;
    }
}
