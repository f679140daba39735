/*
 * Holds one bank card's number, bank name and holder name so it can travel through an Android
 * Parcel. The Parcel constructor reads the three strings in the same order writeToParcel writes
 * them, so the two methods must change together. Null strings survive the round trip as null.
 */
package com.id.cashaku.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡实体（单卡）
 */
public class BankCardEntity implements Parcelable {
    /**
     * 银行卡号
     */
    public String cardNumber;
    /**
     * 银行名称
     */
    public String bankName;
    public String cardHolderName;

    public BankCardEntity() {
    }

    public BankCardEntity(Parcel in) {
        this.cardNumber = in.readString();
        this.bankName = in.readString();
        this.cardHolderName = in.readString();
    }

    /**
     * BankHistoryEntity and BankCardItemEntity rebuild their nested cards through this CREATOR
     * when they call readParcelable.
     */
    public static final Creator<BankCardEntity> CREATOR = new Creator<BankCardEntity>() {
        @Override
        public BankCardEntity createFromParcel(Parcel in) {
            return new BankCardEntity(in);
        }

        @Override
        public BankCardEntity[] newArray(int size) {
            return new BankCardEntity[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.cardNumber);
        parcel.writeString(this.bankName);
        parcel.writeString(this.cardHolderName);
    }
}
