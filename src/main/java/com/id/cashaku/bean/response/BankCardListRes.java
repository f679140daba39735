/*
 * Response model for the repayment card list: a title, a notice, the products offered, and two
 * unannotated string fields, bankCardInfo and status. Gson fills the fields, and the class offers
 * only getters. The outer response is not Parcelable, but the nested product entry is, so entries
 * can be carried inside BankCardItemEntity.
 */
package com.id.cashaku.bean.response;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 还款卡片列表
 */
public final class BankCardListRes {
    /**
     * 卡片标题
     */
    @SerializedName("kemiri")
    private String cardHint;
    /**
     * 产品列表
     */
    @SerializedName("wassalam")
    private List<ProductNameAndSloganList> productList;
    /**
     * 卡片提示
     */
    @SerializedName("aerostatika")
    private String cardNotice;
    /**
     * The card as JSON (card number, bank name, holder name)
     */
    private String bankCardInfo;
    /**
     * The certify step the card waits on
     */
    private String status;

    public final String getCardHint() {
        return cardHint;
    }

    /**
     * Returns the list Gson built rather than a copy, so a change made by one caller is seen by
     * every holder of this response. It is null if the key was absent.
     */
    public final List<ProductNameAndSloganList> getProductList() {
        return productList;
    }

    public final String getCardNotice() {
        return cardNotice;
    }

    public final String getBankCardInfo() {
        return bankCardInfo;
    }

    public final String getStatus() {
        return status;
    }

    /**
     * 产品的名称和标语
     */
    public static class ProductNameAndSloganList implements Parcelable {
        /**
         * 产品ID
         */
        @SerializedName("ase")
        private Integer productId;
        /**
         * 产品名称
         */
        @SerializedName("bonjol")
        private String productName;
        /**
         * 产品的标语
         */
        @SerializedName("pelang")
        private String slogan;
        /**
         * Path of the product's logo
         */
        private String logo;

        /**
         * Reads id, name, slogan and logo in the same order as writeToParcel. These entries are also
         * carried inside BankCardItemEntity, so this layout affects that class too.
         */
        public ProductNameAndSloganList(Parcel in) {
            // readValue matches the writeValue call on the writing side and yields null for an id
            // that was null when written.
            productId = (Integer) in.readValue(Integer.class.getClassLoader());
            productName = in.readString();
            slogan = in.readString();
            logo = in.readString();
        }

        public ProductNameAndSloganList() {
        }

        /**
         * BankCardItemEntity passes this CREATOR to createTypedArrayList to rebuild its product
         * list.
         */
        public static final Creator<ProductNameAndSloganList> CREATOR = new Creator<ProductNameAndSloganList>() {
            @Override
            public ProductNameAndSloganList createFromParcel(Parcel in) {
                return new ProductNameAndSloganList(in);
            }

            @Override
            public ProductNameAndSloganList[] newArray(int size) {
                return new ProductNameAndSloganList[size];
            }
        };

        /**
         * The id is a boxed Integer and is null when the response omitted it, so unboxing it
         * directly would throw a NullPointerException.
         */
        public final Integer getProductId() {
            return productId;
        }

        public final String getProductName() {
            return productName;
        }

        public final String getSlogan() {
            return slogan;
        }

        public final String getLogo() {
            return logo;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // The id uses writeValue so that a null Integer can be written. Name, slogan and logo
            // are plain strings written with writeString.
            dest.writeValue(productId);
            dest.writeString(productName);
            dest.writeString(slogan);
            dest.writeString(logo);
        }
    }
}
