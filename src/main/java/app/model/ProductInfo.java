/*
 * Read-only product terms whose boxed numbers stay null when unset. Each amount option pairs an
 * amount with its allowed day counts, and the certification step states are exposed under the name
 * getFeeList.
 */
package app.model;

import java.util.List;

import model.ProductDetail;

/**
 * A product's loan terms: the amounts on offer, each with its terms in days, and the product's
 * certification steps with their state (the verify items, which its callers read as the fee list).
 */
public class ProductInfo {
    private String productName;
    private Integer loanType;
    private Double amount;
    private Integer term;
    private List<ProductDetail.VerifyItem> verifyItems;
    private List<AmountOption> amountList;

    public String getProductName() {
        return productName;
    }

    public Integer getLoanType() {
        return loanType;
    }

    public Double getAmount() {
        return amount;
    }

    public Integer getTerm() {
        return term;
    }

    /**
     * Returns the verify items under the fee-list name; no separate fee field exists.
     */
    public List<ProductDetail.VerifyItem> getFeeList() {
        return verifyItems;
    }

    public List<AmountOption> getAmountList() {
        return amountList;
    }

    /**
     * One amount and the terms (days) it can be borrowed for.
     */
    public static class AmountOption {
        private Double amount;
        private List<Integer> days;

        public Double getAmount() {
            return amount;
        }

        /**
         * Each amount carries its own day list, so a term allowed for one amount can be missing
         * for another, for example 7 and 14 days for one amount but only 7 for a larger one.
         */
        public List<Integer> getDays() {
            return days;
        }
    }
}
