/*
 * Groups a bank card with the products listed for it and a title, and parcels all three. The card
 * goes through writeParcelable, which stores its class name, so reading it needs BankCardEntity's
 * class loader. The products go through writeTypedList and come back through the
 * ProductNameAndSloganList CREATOR, so that class's own field order is part of this stream as
 * well.
 */
package com.id.cashaku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.id.cashaku.bean.response.BankCardListRes;

import java.util.List;

/**
 * 银行卡明细
 */
public class BankCardItemEntity implements Parcelable {
    /**
     * 银行卡基本信息
     */
    public BankCardEntity bankCard;
    /**
     * 产品列表
     */
    public List<BankCardListRes.ProductNameAndSloganList> productList;
    public String productTitle;

    public BankCardItemEntity() {
    }

    public BankCardItemEntity(Parcel in) {
        this.bankCard = in.readParcelable(BankCardEntity.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList, or returns null when a null list was
        // written.
        this.productList = in.createTypedArrayList(BankCardListRes.ProductNameAndSloganList.CREATOR);
        this.productTitle = in.readString();
    }

    public static final Creator<BankCardItemEntity> CREATOR = new Creator<BankCardItemEntity>() {
        @Override
        public BankCardItemEntity createFromParcel(Parcel in) {
            return new BankCardItemEntity(in);
        }

        @Override
        public BankCardItemEntity[] newArray(int size) {
            return new BankCardItemEntity[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.bankCard, flags);
        parcel.writeTypedList(this.productList);
        parcel.writeString(this.productTitle);
    }
}
