package app.model;

import java.util.List;

/**
 * A product's loan terms: the amounts on offer, each with its terms in days, and the fees.
 */
public class ProductInfo {
    private String productName;
    private Integer loanType;
    private Double amount;
    private Integer term;
    private List<Fee> feeList;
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

    public List<Fee> getFeeList() {
        return feeList;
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

        public List<Integer> getDays() {
            return days;
        }
    }

    /**
     * One fee of the loan.
     */
    public static class Fee {
        private String name;
        private Double amount;

        public String getName() {
            return name;
        }

        public Double getAmount() {
            return amount;
        }
    }
}
