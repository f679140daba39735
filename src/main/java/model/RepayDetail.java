/*
 * Read-only loan and repayment figures: boxed Double amounts, Long times and Integer day counts.
 * Each is null when absent rather than zero, so callers must check before unboxing. Two nested
 * types hold extension data: Extension the single length in force and TermInfo the lengths on
 * offer.
 */
package model;

import java.util.List;

/**
 * Amounts, dates (epoch milliseconds) and extension terms of a loan or of its repayment.
 */
public class RepayDetail {
    private Long repayTime;
    private Double repayAmount;
    private Double amount;
    private Double fee;
    private Double interest;
    private Double fullAmount;
    private Long payTime;
    private Double thirdAmount;
    private Double fourthAmount;
    /**
     * Integer, not int, so a missing day count reads as null instead of 0.
     */
    private Integer days;
    private Double remindAmount;
    /**
     * May be null, and its own days may be null too, so reading the length in force takes two null
     * checks.
     */
    private Extension extension;
    private TermInfo termInfo;
    private Long secondPayTime;
    private Double totalAmount;

    public Long getRepayTime() {
        return repayTime;
    }

    public Double getRepayAmount() {
        return repayAmount;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getFee() {
        return fee;
    }

    public Double getInterest() {
        return interest;
    }

    public Double getFullAmount() {
        return fullAmount;
    }

    public Long getPayTime() {
        return payTime;
    }

    public Double getThirdAmount() {
        return thirdAmount;
    }

    public Double getFourthAmount() {
        return fourthAmount;
    }

    public Integer getDays() {
        return days;
    }

    public Double getRemindAmount() {
        return remindAmount;
    }

    public Extension getExtension() {
        return extension;
    }

    public TermInfo getTermInfo() {
        return termInfo;
    }

    public Long getSecondPayTime() {
        return secondPayTime;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    /**
     * The extension length in force, in days.
     */
    public static class Extension {
        private Integer days;

        public Integer getDays() {
            return days;
        }
    }

    /**
     * The extension terms on offer, in days.
     */
    public static class TermInfo {
        /**
         * Kept in the order given. The getter returns this list itself, so a caller that changes
         * it changes this object.
         */
        private List<Integer> days;

        public List<Integer> getDays() {
            return days;
        }
    }
}
