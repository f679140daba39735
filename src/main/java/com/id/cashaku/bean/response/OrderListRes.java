/*
 * Response model for one page of the order list: paging numbers, a finished flag and the order
 * records. Gson fills every field, and the class exposes getters only; pageNo and pageSize have
 * none. Each record is Parcelable and nests a RepaymentDetail that carries the principal due and
 * the due timestamp.
 */
package com.id.cashaku.bean.response;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单列表
 */
public final class OrderListRes {
    /**
     * 总共的条数
     */
    @SerializedName("debam")
    private Integer totalCount;

    /**
     * 订单列表
     */
    @SerializedName("ligih")
    private List<OrderRecordList> orderRecords;

    /**
     * 页号
     */
    @SerializedName("sewaka")
    private Integer pageNo;
    /**
     * 页容量
     */
    @SerializedName("peritonitis")
    private Integer pageSize;
    /**
     * 总页数
     */
    @SerializedName("lokalis")
    private Integer totalPages;
    /**
     * 当前页
     */
    @SerializedName("lelap")
    private Integer currentPage;
    /**
     * 订单完成标识
     */
    @SerializedName("veteran")
    private Integer finishedFlag;
    /**
     * The page to load next
     */
    private Integer nextPage;

    public final Integer getTotalCount() {
        return totalCount;
    }

    /**
     * Returns Gson's list directly, or null if the response had no records key.
     */
    public final List<OrderRecordList> getOrderRecords() {
        return orderRecords;
    }

    public final Integer getTotalPages() {
        return totalPages;
    }

    public final Integer getCurrentPage() {
        return currentPage;
    }

    /**
     * nextPage has no SerializedName, so it is filled only when the response uses a key matching
     * the Gson field-naming policy.
     */
    public final Integer getNextPage() {
        return nextPage;
    }

    public final Integer getFinishedFlag() {
        return finishedFlag;
    }

    /**
     * 单个订单的数据
     */
    public static class OrderRecordList implements Parcelable {
        /**
         * 订单编号
         */
        @SerializedName("longgor")
        private String orderNo;
        /**
         * 订单状态
         */
        @SerializedName("ase")
        private Integer orderStatus;
        @SerializedName("bonjol")
        private String orderTitle;
        /**
         * 具体订单信息
         */
        @SerializedName("keruit")
        private RepaymentDetail repaymentDetail;
        /**
         * 产品名称
         */
        @SerializedName("pelang")
        private String productName;
        /**
         * 订单日期
         */
        @SerializedName("invensi")
        private String orderDate;

        /**
         * Reads orderNo, status, title, detail, product name and date in writeToParcel's order.
         * The nested detail needs RepaymentDetail's class loader because writeParcelable stores
         * its class name.
         */
        public OrderRecordList(Parcel in) {
            orderNo = in.readString();
            orderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
            orderTitle = in.readString();
            // Null when the record was written without a detail.
            repaymentDetail = in.readParcelable(RepaymentDetail.class.getClassLoader());
            productName = in.readString();
            orderDate = in.readString();
        }

        public OrderRecordList() {
        }

        public static final Creator<OrderRecordList> CREATOR = new Creator<OrderRecordList>() {
            @Override
            public OrderRecordList createFromParcel(Parcel in) {
                return new OrderRecordList(in);
            }

            @Override
            public OrderRecordList[] newArray(int size) {
                return new OrderRecordList[size];
            }
        };

        public final String getOrderNo() {
            return orderNo;
        }

        /**
         * Returns the status number as the server sends it; this class attaches no meaning to the
         * value.
         */
        public final Integer getOrderStatus() {
            return orderStatus;
        }

        public final String getOrderTitle() {
            return orderTitle;
        }

        /**
         * May return null, so callers should check it before reading the amount or due time.
         */
        public final RepaymentDetail getRepaymentDetail() {
            return repaymentDetail;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderNo);
            dest.writeValue(orderStatus);
            dest.writeString(orderTitle);
            // Embeds the detail together with its class name, so the detail's own two-value layout
            // sits between the title and the product name in this stream.
            dest.writeParcelable(repaymentDetail, flags);
            dest.writeString(productName);
            dest.writeString(orderDate);
        }

        public final String getProductName() {
            return productName;
        }

        public final String getOrderDate() {
            return orderDate;
        }

        /**
         * Principal due and due time for one order, parcelled as two tagged values. Both stay null
         * when the server omitted them.
         */
        public static class RepaymentDetail implements Parcelable {
            /**
             * 应还本金
             */
            @SerializedName("dekar")
            private Double principalAmount;
            /**
             * 应还款日期的时间戳
             */
            @SerializedName("pelembaya")
            private Long dueTimestamp;

            /**
             * The principal is read first and the timestamp second, matching writeToParcel. Each
             * value is decoded from the type tag that writeValue stored.
             */
            public RepaymentDetail(Parcel in) {
                principalAmount = (Double) in.readValue(Double.class.getClassLoader());
                dueTimestamp = (Long) in.readValue(Double.class.getClassLoader());
            }

            public RepaymentDetail() {
            }

            public static final Creator<RepaymentDetail> CREATOR = new Creator<RepaymentDetail>() {
                @Override
                public RepaymentDetail createFromParcel(Parcel in) {
                    return new RepaymentDetail(in);
                }

                @Override
                public RepaymentDetail[] newArray(int size) {
                    return new RepaymentDetail[size];
                }
            };

            public final Double getPrincipalAmount() {
                return principalAmount;
            }

            /**
             * Boxed Long that is null when the response had no due time, so check it before
             * unboxing.
             */
            public final Long getDueTimestamp() {
                return dueTimestamp;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                // writeValue records a null marker for an absent amount or timestamp, and
                // readValue returns that marker as null.
                dest.writeValue(principalAmount);
                dest.writeValue(dueTimestamp);
            }
        }
    }
}
