/*
 * Request body for a loan application's details. Callers fill it through setters, and Gson
 * serializes it using the keys in its annotations. The same object can cross a Parcel, where
 * amount, periods, order number, remark, product id and loan type are written and read in that
 * order.
 */
package com.id.cashaku.bean.request;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 借款申请详情请求体
 */
public class LoanApplyDetailReq implements Parcelable {
    /**
     * 借款金额
     */
    @SerializedName("planologi")
    private Double loanAmount;
    /**
     * 借款期数
     */
    @SerializedName("kulintang")
    private Integer periods;
    /**
     * 借款订单编号
     */
    @SerializedName("ase")
    private String applyNo;
    /**
     * 申请备注
     */
    @SerializedName("neger")
    private String applyRemark;
    /**
     * productId and loanType carry no SerializedName, so their JSON keys follow the Gson
     * field-naming policy rather than a fixed key.
     */
    private String productId;
    private String loanType;

    /**
     * The boxed numbers use readValue, so an amount or period that was null when written comes
     * back as null rather than 0. The read order must mirror writeToParcel.
     */
    public LoanApplyDetailReq(Parcel in) {
        loanAmount = (Double) in.readValue(Double.class.getClassLoader());
        periods = (Integer) in.readValue(Integer.class.getClassLoader());
        applyNo = in.readString();
        applyRemark = in.readString();
        productId = in.readString();
        loanType = in.readString();
    }

    public LoanApplyDetailReq() {
    }

    public static final Creator<LoanApplyDetailReq> CREATOR = new Creator<LoanApplyDetailReq>() {
        @Override
        public LoanApplyDetailReq createFromParcel(Parcel in) {
            return new LoanApplyDetailReq(in);
        }

        @Override
        public LoanApplyDetailReq[] newArray(int size) {
            return new LoanApplyDetailReq[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which is why the constructor casts the
        // returned Object back to Double and Integer.
        dest.writeValue(loanAmount);
        dest.writeValue(periods);
        dest.writeString(applyNo);
        dest.writeString(applyRemark);
        dest.writeString(productId);
        dest.writeString(loanType);
    }

    public final void setLoanAmount(Double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public final void setPeriods(Integer periods) {
        this.periods = periods;
    }

    public final void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public final void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setLoanType(String loanType) {
        this.loanType = loanType;
    }
}
