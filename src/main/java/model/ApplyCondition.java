/*
 * Four boolean flags with getters only. applyAllowed carries the verdict, and payFailed,
 * creditLimit and repayDue carry the reasons. Each reads false until it is given a value.
 */
package model;

/**
 * Whether the user may apply for a loan now, and why not.
 */
public class ApplyCondition {
    private boolean payFailed;
    private boolean creditLimit;
    private boolean repayDue;
    private boolean applyAllowed;

    public boolean isPayFailed() {
        return payFailed;
    }

    public boolean hasCreditLimit() {
        return creditLimit;
    }

    public boolean isRepayDue() {
        return repayDue;
    }

    public boolean isApplyAllowed() {
        return applyAllowed;
    }
}
