/*
 * Read-only account summary: only getters exist, and amount and balance are boxed Doubles that
 * stay null unless filled from outside.
 */
package app.model;

/**
 * The account summary shown on the profile page.
 */
public class AccountInfo {
    private String name;
    private String number;
    private Double amount;
    private Double balance;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getBalance() {
        return balance;
    }
}
