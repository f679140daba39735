/*
 * Records one past repayment card, made of a record number, a record time string and the card
 * itself, all carried across a Parcel. Fields are written and read in the order number, time,
 * card. The nested card uses BankCardEntity's own parcel layout, so a change to that class changes
 * this stream too.
 */
package com.id.cashaku.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 历史还款银行卡
 */
public class BankHistoryEntity implements Parcelable {

    public String recordNo;
    /**
     * 记录时间
     */
    public String recordTime;
    /**
     * 还款卡
     */
    public BankCardEntity bankCard;

    public BankHistoryEntity() {
    }

    public BankHistoryEntity(Parcel in) {
        this.recordNo = in.readString();
        this.recordTime = in.readString();
        // Returns null when a null card was written.
        this.bankCard = in.readParcelable(BankCardEntity.class.getClassLoader());
    }

    public static final Creator<BankHistoryEntity> CREATOR = new Creator<BankHistoryEntity>() {
        @Override
        public BankHistoryEntity createFromParcel(Parcel in) {
            return new BankHistoryEntity(in);
        }

        @Override
        public BankHistoryEntity[] newArray(int size) {
            return new BankHistoryEntity[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.recordNo);
        parcel.writeString(this.recordTime);
        parcel.writeParcelable(this.bankCard, flags);
    }
}
