/*
 * Response model for an order's repayment plan. It holds the amounts due, periods, dates, overdue
 * data, and the banks and stores through which a payment can be made; Gson fills it and callers
 * read it through getters. The plan and its three nested types are all Parcelable. The plan's
 * parcel layout does not follow the order in which its fields are declared: it starts with
 * totalAmount, planStatus and the nested DelayInfo. The constructor must read the twenty-one
 * values in exactly the order writeToParcel writes them.
 */
package com.id.cashaku.bean.response;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单还款计划
 */
public class RepaymentPlanRes implements Parcelable {
    /**
     * 还款计划单号
     */
    @SerializedName("longgor")
    private String planNo;
    @SerializedName("dil")
    private Double totalAmount;
    /**
     * 应还费用
     */
    @SerializedName("buddhisme")
    private Double feeAmount;
    /**
     * 当前期数
     */
    @SerializedName("lampik")
    private Integer currentPeriod;
    /**
     * 总期数
     */
    @SerializedName("bikini")
    private Integer totalPeriods;
    @SerializedName("klan")
    private Double monthlyPayment;
    /**
     * 应还日期
     */
    @SerializedName("eutektik")
    private Long dueDate;
    /**
     * 欠利息
     */
    @SerializedName("rangkap")
    private Double interestAmount;
    /**
     * 欠罚息
     */
    @SerializedName("novelet")
    private Double penaltyAmount;
    /**
     * 剩余待偿还金额
     */
    @SerializedName("hibrida")
    private Double remainingAmount;
    /**
     * 宽限天数
     */
    @SerializedName("interpiu")
    private Integer graceDays;
    /**
     * 还款时间
     */
    @SerializedName("patrimonium")
    private Long repayTime;
    /**
     * 还款状态
     */
    @SerializedName("patronasi")
    private Integer repayStatus;
    /**
     * 逾期信息
     */
    @SerializedName("jolok")
    private DelayInfo delayInfo;
    /**
     * 可还款银行卡列表
     */
    @SerializedName("kelemantang")
    private List<RepayBankList> bankRepayList;
    /**
     * 可还款超市列表
     */
    @SerializedName("endoderm")
    private List<RepayStoreList> storeRepayList;
    @SerializedName("jelapak")
    private Double reliefAmount;
    /**
     * 分期总数
     */
    @SerializedName("mercu")
    private Integer installmentCount;
    /**
     * 还款计划状态
     */
    @SerializedName("sekeri")
    private Integer planStatus;
    /**
     * The loan principal
     */
    private Double loanMoney;
    /**
     * Non-zero when the loan can be extended
     */
    private Integer extendStatus;

    /**
     * Each read mirrors the write at the same position in writeToParcel. For example, planNo is
     * the thirteenth value in both methods, after repayTime and before feeAmount.
     */
    public RepaymentPlanRes(Parcel in) {
        totalAmount = (Double) in.readValue(Double.class.getClassLoader());
        planStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // readParcelable needs DelayInfo's class loader because writeParcelable stored the class
        // name. It returns null when no overdue info was written.
        delayInfo = in.readParcelable(DelayInfo.class.getClassLoader());
        currentPeriod = (Integer) in.readValue(Integer.class.getClassLoader());
        totalPeriods = (Integer) in.readValue(Integer.class.getClassLoader());
        monthlyPayment = (Double) in.readValue(Double.class.getClassLoader());
        dueDate = (Long) in.readValue(Long.class.getClassLoader());
        interestAmount = (Double) in.readValue(Double.class.getClassLoader());
        penaltyAmount = (Double) in.readValue(Integer.class.getClassLoader());
        remainingAmount = (Double) in.readValue(Double.class.getClassLoader());
        graceDays = (Integer) in.readValue(Integer.class.getClassLoader());
        repayTime = (Long) in.readValue(Long.class.getClassLoader());
        planNo = in.readString();
        feeAmount = (Double) in.readValue(Double.class.getClassLoader());
        repayStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into an existing list, so a fresh ArrayList is created first. Each
        // element is rebuilt as a RepayBankList through the given class loader.
        bankRepayList = new ArrayList<>();
        in.readList(bankRepayList, RepayBankList.class.getClassLoader());
        installmentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // The stores follow the same pattern. installmentCount sits between the two lists in the
        // stream, so the two lists must stay on either side of it.
        storeRepayList = new ArrayList<>();
        in.readList(storeRepayList, RepayStoreList.class.getClassLoader());
        reliefAmount = (Double) in.readValue(Integer.class.getClassLoader());
        loanMoney = (Double) in.readValue(Double.class.getClassLoader());
        // Reading ends here, matching the last write. A field added to only one of the two methods
        // would shift every value after it.
        extendStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public RepaymentPlanRes() {
    }

    public static final Creator<RepaymentPlanRes> CREATOR = new Creator<RepaymentPlanRes>() {
        @Override
        public RepaymentPlanRes createFromParcel(Parcel in) {
            return new RepaymentPlanRes(in);
        }

        @Override
        public RepaymentPlanRes[] newArray(int size) {
            return new RepaymentPlanRes[size];
        }
    };

    /**
     * Like every numeric getter in this class, returns a boxed value that is null when the server
     * omitted the key, so check it before unboxing in arithmetic.
     */
    public final Integer getTotalPeriods() {
        return totalPeriods;
    }

    public final Double getMonthlyPayment() {
        return monthlyPayment;
    }

    /**
     * Returns the due date as a Long taken straight from the response; no unit or time-zone
     * conversion is applied here.
     */
    public final Long getDueDate() {
        return dueDate;
    }

    public final Double getInterestAmount() {
        return interestAmount;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The first write is totalAmount, followed by planStatus; the order in which the fields
        // are declared plays no part in the layout.
        dest.writeValue(totalAmount);
        dest.writeValue(planStatus);
        // Nests DelayInfo's two values together with its class name. A null delayInfo is written
        // as a null marker.
        dest.writeParcelable(delayInfo, flags);
        dest.writeValue(currentPeriod);
        dest.writeValue(totalPeriods);
        dest.writeValue(monthlyPayment);
        dest.writeValue(dueDate);
        dest.writeValue(interestAmount);
        dest.writeValue(penaltyAmount);
        dest.writeValue(remainingAmount);
        dest.writeValue(graceDays);
        dest.writeValue(repayTime);
        dest.writeString(planNo);
        dest.writeValue(feeAmount);
        dest.writeValue(repayStatus);
        // writeList writes the size and then each RepayBankList through writeValue, which hands
        // each Parcelable to its own writeToParcel.
        dest.writeList(bankRepayList);
        dest.writeValue(installmentCount);
        dest.writeList(storeRepayList);
        dest.writeValue(reliefAmount);
        dest.writeValue(loanMoney);
        dest.writeValue(extendStatus);
    }

    /**
     * Returns the remaining amount as sent; this class does not derive it from the total, fee or
     * relief amounts.
     */
    public final Double getRemainingAmount() {
        return remainingAmount;
    }

    public final String getPlanNo() {
        return planNo;
    }

    public final Double getFeeAmount() {
        return feeAmount;
    }

    public final Integer getRepayStatus() {
        return repayStatus;
    }

    /**
     * Returns the stored list itself. After a Parcel round trip, it is the ArrayList built in the
     * constructor.
     */
    public final List<RepayBankList> getBankRepayList() {
        return bankRepayList;
    }

    public final Integer getInstallmentCount() {
        return installmentCount;
    }

    public final List<RepayStoreList> getStoreRepayList() {
        return storeRepayList;
    }

    public final Double getReliefAmount() {
        return reliefAmount;
    }

    public final Double getTotalAmount() {
        return totalAmount;
    }

    public final Double getLoanMoney() {
        return loanMoney;
    }

    /**
     * Nullable, so a caller testing for a non-zero value must handle null first.
     */
    public final Integer getExtendStatus() {
        return extendStatus;
    }

    /**
     * Overdue days and overdue count, parcelled as two tagged Integers in that order. The class
     * has no getters; its values are set by Gson and carried through Parcels.
     */
    public static class DelayInfo implements Parcelable {

        /**
         * 逾期天数
         */
        @SerializedName("opalesen")
        private Integer delayDays;

        /**
         * 逾期次数
         */
        @SerializedName("sinandung")
        private Integer delayTimes;

        /**
         * Reads days first and count second, matching writeToParcel.
         */
        public DelayInfo(Parcel in) {
            delayDays = (Integer) in.readValue(Integer.class.getClassLoader());
            delayTimes = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public DelayInfo() {
        }

        public static final Creator<DelayInfo> CREATOR = new Creator<DelayInfo>() {
            @Override
            public DelayInfo createFromParcel(Parcel in) {
                return new DelayInfo(in);
            }

            @Override
            public DelayInfo[] newArray(int size) {
                return new DelayInfo[size];
            }
        };

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(delayDays);
            dest.writeValue(delayTimes);
        }
    }

    /**
     * One bank a payment can go to, with a sort index; only the name has a getter.
     */
    public static class RepayBankList implements Parcelable {

        /**
         * 银行名称
         */
        @SerializedName("ceceng")
        private String bankName;
        /**
         * 排序序号
         */
        @SerializedName("gelinding")
        private Integer sortIndex;


        /**
         * Reads the name first, then the sort index as a nullable Integer, mirroring
         * writeToParcel.
         */
        public RepayBankList(Parcel in) {
            bankName = in.readString();
            sortIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public RepayBankList() {
        }

        public static final Creator<RepayBankList> CREATOR = new Creator<RepayBankList>() {
            @Override
            public RepayBankList createFromParcel(Parcel in) {
                return new RepayBankList(in);
            }

            @Override
            public RepayBankList[] newArray(int size) {
                return new RepayBankList[size];
            }
        };

        public final String getBankName() {
            return bankName;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankName);
            dest.writeValue(sortIndex);
        }
    }

    /**
     * Same layout as RepayBankList, but for a store: a name string, then a nullable sort index.
     * Both nested types read the index from the key gelinding.
     */
    public static class RepayStoreList implements Parcelable {

        /**
         * 超市名称
         */
        @SerializedName("fagot")
        private String storeName;
        /**
         * 排序序号
         */
        @SerializedName("gelinding")
        private Integer sortIndex;


        public RepayStoreList(Parcel in) {
            storeName = in.readString();
            sortIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public RepayStoreList() {
        }

        public static final Creator<RepayStoreList> CREATOR = new Creator<RepayStoreList>() {
            @Override
            public RepayStoreList createFromParcel(Parcel in) {
                return new RepayStoreList(in);
            }

            @Override
            public RepayStoreList[] newArray(int size) {
                return new RepayStoreList[size];
            }
        };

        public final String getStoreName() {
            return storeName;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Writing the index with writeValue keeps a missing value as null rather than 0 after
            // reading.
            dest.writeString(storeName);
            dest.writeValue(sortIndex);
        }
    }
}
