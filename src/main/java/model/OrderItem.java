/*
 * A read-only pair that ClickDispatcher shows in one dialog: the tell text, a blank line, then the
 * pay code.
 */
package model;

/**
 * The pay code of a repayment and the text that tells how to use it.
 */
public class OrderItem {
    private String tellText;
    private String payCode;

    public String getTellText() {
        return tellText;
    }

    public String getPayCode() {
        return payCode;
    }
}
