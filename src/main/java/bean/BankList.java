/*
 * The bank list reply, a list of name and code pairs. The list has no initializer, so getBanks may
 * return null.
 */
package bean;

import java.util.List;

/**
 * The banks a card can be bound with.
 */
public class BankList {
    private List<Bank> banks;

    public List<Bank> getBanks() {
        return banks;
    }

    public static class Bank {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
