/*
 * Response model for the product list: the products, an availability flag and a total count,
 * filled by Gson and read through getters. Each ProductList entry describes one loan product,
 * including its amount and fee-rate ranges, periods, term and unit, name, link, type, icon and
 * certification flag. Entries are Parcelable so a single product can travel in a Parcel, while the
 * outer response is not.
 */
package com.id.cashaku.bean.response;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 产品列表
 */
public final class ProductListRes {
    /**
     * 产品列表
     */
    @SerializedName("sangkur")
    private List<ProductList> productList;
    @SerializedName("keruh")
    private Boolean available;
    /**
     * 产品总条数
     */
    @SerializedName("fotogenik")
    private Integer totalCount;

    /**
     * Boxed Boolean that is null when the response omitted the key, so a test such as if
     * (getAvailable()) would throw a NullPointerException.
     */
    public final Boolean getAvailable() {
        return available;
    }

    /**
     * Returns the list Gson built, or null when the key was absent.
     */
    public final List<ProductList> getProductList() {
        return productList;
    }

    /**
     * 单条具体的产品
     */
    public static class ProductList implements Parcelable {
        /**
         * 授权配置
         */
        @SerializedName("decut")
        private String authConfig;
        /**
         * 外部链接地址
         */
        @SerializedName("kompositum")
        private String externalLink;
        /**
         * 产品ID
         */
        @SerializedName("mohor")
        private Integer id;
        /**
         * 是否可复借
         */
        @SerializedName("surah")
        private Integer isReloan;
        /**
         * 产品单笔可贷最高额度
         */
        @SerializedName("tuban")
        private Double maxAmount;
        /**
         * 综合费率最高值
         */
        @SerializedName("amfi_")
        private Double maxFeeRate;
        /**
         * 产品单笔可贷最小额度
         */
        @SerializedName("separbang")
        private Double minAmount;
        /**
         * 综合费率最低值
         */
        @SerializedName("nyanya")
        private Double minFeeRate;
        /**
         * 产品名称
         */
        @SerializedName("trio")
        private String name;
        /**
         * 借款期数
         */
        @SerializedName("umpan")
        private Integer periods;
        /**
         * 产品备注
         */
        @SerializedName("seraumeter")
        private String remark;
        /**
         * 产品简短标语
         */
        @SerializedName("pelang")
        private String slogan;
        /**
         * 借款周期
         */
        @SerializedName("bendahara")
        private Integer term;
        /**
         * 借款周期的时间单位
         */
        @SerializedName("neger")
        private Integer termUnit;
        /**
         * The product type; "CPI" opens the external link
         */
        private String type;
        /**
         * Path of the product's icon
         */
        private String icon;
        /**
         * 1 when the user has finished certification for this product
         */
        private Integer certified;

        /**
         * Reads seventeen fields in the same order, and with the same read methods, as
         * writeToParcel. The boxed numbers use readValue, so missing values stay null. Moving one
         * line shifts every later field.
         */
        public ProductList(Parcel in) {
            authConfig = in.readString();
            externalLink = in.readString();
            id = (Integer) in.readValue(Integer.class.getClassLoader());
            isReloan = (Integer) in.readValue(Integer.class.getClassLoader());
            maxAmount = (Double) in.readValue(Double.class.getClassLoader());
            maxFeeRate = (Double) in.readValue(Double.class.getClassLoader());
            minAmount = (Double) in.readValue(Double.class.getClassLoader());
            minFeeRate = (Double) in.readValue(Double.class.getClassLoader());
            name = in.readString();
            periods = (Integer) in.readValue(Integer.class.getClassLoader());
            remark = in.readString();
            slogan = in.readString();
            term = (Integer) in.readValue(Integer.class.getClassLoader());
            termUnit = (Integer) in.readValue(Integer.class.getClassLoader());
            // type, icon and certified sit last in both read and write. They lack SerializedName,
            // so their JSON keys follow the Gson naming policy.
            type = in.readString();
            icon = in.readString();
            certified = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public ProductList() {
        }

        public static final Creator<ProductList> CREATOR = new Creator<ProductList>() {
            @Override
            public ProductList createFromParcel(Parcel in) {
                return new ProductList(in);
            }

            @Override
            public ProductList[] newArray(int size) {
                return new ProductList[size];
            }
        };

        public final String getExternalLink() {
            return externalLink;
        }

        /**
         * The id is a nullable Integer. Compare it with equals rather than ==, because boxed
         * values outside the Integer cache differ by reference.
         */
        public final Integer getId() {
            return id;
        }

        /**
         * Turns a missing reloan flag into 0, so unlike the other getters it never returns null.
         * For example, a product without the surah key gives 0, and one with the value 1 gives 1.
         */
        public final Integer getReloan() {
            return isReloan == null ? 0 : isReloan;
        }

        /**
         * May be null; only getReloan substitutes a default value.
         */
        public final Double getMinAmount() {
            return minAmount;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Each String uses writeString and each boxed number uses writeValue, and the
            // constructor must use the matching reader at the same position. For example, swapping
            // the writes of maxAmount and maxFeeRate would swap their values on read without any
            // error.
            dest.writeString(authConfig);
            dest.writeString(externalLink);
            dest.writeValue(id);
            dest.writeValue(isReloan);
            dest.writeValue(maxAmount);
            dest.writeValue(maxFeeRate);
            dest.writeValue(minAmount);
            dest.writeValue(minFeeRate);
            dest.writeString(name);
            dest.writeValue(periods);
            dest.writeString(remark);
            dest.writeString(slogan);
            dest.writeValue(term);
            dest.writeValue(termUnit);
            dest.writeString(type);
            dest.writeString(icon);
            dest.writeValue(certified);
        }

        /**
         * Returns the lower fee-rate bound exactly as sent; no conversion to a percentage happens
         * here.
         */
        public final Double getMinFeeRate() {
            return minFeeRate;
        }

        public final String getName() {
            return name;
        }

        public final String getRemark() {
            return remark;
        }

        public final String getSlogan() {
            return slogan;
        }

        public final Double getMaxAmount() {
            return maxAmount;
        }

        /**
         * Null when the key was absent, so call equals on the literal being compared rather than
         * on this value.
         */
        public final String getType() {
            return type;
        }

        public final String getIcon() {
            return icon;
        }

        /**
         * Boxed and nullable, so a check such as getCertified() == 1 unboxes the value and throws
         * when the key was missing.
         */
        public final Integer getCertified() {
            return certified;
        }

        /**
         * Prints the fourteen fields from authConfig to termUnit, in the order they are parcelled.
         */
        @Override
        public final String toString() {
            return "ProductList{authConfig='" + authConfig + '\'' + ", externalLink='" + externalLink
                    + '\'' + ", id=" + id + ", isReloan=" + isReloan + ", maxAmount="
                    + maxAmount + ", maxFeeRate=" + maxFeeRate + ", minAmount=" + minAmount
                    + ", minFeeRate=" + minFeeRate + ", name='" + name + '\'' + ", periods="
                    + periods + ", remark='" + remark + '\'' + ", slogan='" + slogan + '\''
                    + ", term=" + term + ", termUnit=" + termUnit + '}';
        }
    }
}
