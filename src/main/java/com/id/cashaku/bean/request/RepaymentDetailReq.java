/*
 * Request body for repayment details: mode, date, note, installment number and overdue days. It is
 * set through setters and mapped to JSON keys by its Gson annotations. Parcel writing and reading
 * follow the same five-field order, and the three Integers go through writeValue and readValue so
 * nulls round-trip.
 */
package com.id.cashaku.bean.request;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 还款详情请求体
 */
public class RepaymentDetailReq implements Parcelable {
    /**
     * 还款方式
     */
    @SerializedName("klir")
    private Integer repayMode;
    /**
     * 还款日期
     */
    @SerializedName("longgor")
    private String repayDate;
    @SerializedName("aubade")
    private String repayNote;
    /**
     * 还款期数
     */
    @SerializedName("langak_longok")
    private Integer installmentNum;
    /**
     * 订单逾期天数
     */
    @SerializedName("pedel")
    private Integer overdueDays;

    /**
     * Reads in write order. Swapping repayDate and repayNote here would raise no error, because
     * both are strings, but would silently exchange their values.
     */
    public RepaymentDetailReq(Parcel in) {
        repayMode = (Integer) in.readValue(Integer.class.getClassLoader());
        repayDate = in.readString();
        repayNote = in.readString();
        installmentNum = (Integer) in.readValue(Integer.class.getClassLoader());
        overdueDays = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public RepaymentDetailReq() {
    }

    public static final Creator<RepaymentDetailReq> CREATOR = new Creator<RepaymentDetailReq>() {
        @Override
        public RepaymentDetailReq createFromParcel(Parcel in) {
            return new RepaymentDetailReq(in);
        }

        @Override
        public RepaymentDetailReq[] newArray(int size) {
            return new RepaymentDetailReq[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeValue on a null Integer stores a null marker, so an unset mode, installment number
        // or overdue count is read back as null, not 0.
        dest.writeValue(repayMode);
        dest.writeString(repayDate);
        dest.writeString(repayNote);
        dest.writeValue(installmentNum);
        dest.writeValue(overdueDays);
    }

    public final void setRepayMode(Integer repayMode) {
        this.repayMode = repayMode;
    }

    public final void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public final void setRepayNote(String repayNote) {
        this.repayNote = repayNote;
    }

    public final void setInstallmentNum(Integer installmentNum) {
        this.installmentNum = installmentNum;
    }

    public final void setOverdueDays(Integer overdueDays) {
        this.overdueDays = overdueDays;
    }
}
