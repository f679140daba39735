/*
 * Pairs a step type with the LoanInfo it submits, each set through its own setter.
 */
package app.request;

import app.model.LoanInfo;

public class SubmitInfoRequest {
    private String type;
    private LoanInfo info;

    public void setType(String type) {
        this.type = type;
    }

    public void setInfo(LoanInfo info) {
        this.info = info;
    }
}
