/*
 * Models one line-item entry of an order as a Key paired with a ValueBean that holds the item's
 * pricing, quantity, SKU and status details. OrderDetailItem writes Key and then hands Value to
 * ValueBean.writeToParcel. Reading reverses this through readParcelable with ValueBean's class
 * loader. ValueBean writes its primitive and string fields in a fixed sequence, and its Parcel
 * constructor must match that sequence one for one. getStatusFormatText rewords a few
 * return-related status texts for display.
 */
package com.torvivio.xlt.model.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Desc 结果封装类-订单详情Item
 */
@SuppressWarnings("unused")
public class OrderDetailItem implements Parcelable {
    public String Key;
    public ValueBean Value;

    public OrderDetailItem() {
    }

    /**
     * Reads Key before Value to match writeToParcel, and passes ValueBean's class loader so Parcel
     * can locate the nested type's CREATOR.
     */
    protected OrderDetailItem(Parcel in) {
        Key = in.readString();
        Value = in.readParcelable(ValueBean.class.getClassLoader());
    }

    public static final Creator<OrderDetailItem> CREATOR = new Creator<OrderDetailItem>() {
        @Override
        public OrderDetailItem createFromParcel(Parcel in) {
            return new OrderDetailItem(in);
        }

        @Override
        public OrderDetailItem[] newArray(int size) {
            return new OrderDetailItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "OrderDetailItem{" +
                "Key='" + Key + '\'' +
                ", Value=" + Value +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Key);
        // Passes the same flags along, so the nested ValueBean is written under the flags its
        // container received.
        dest.writeParcelable(Value, flags);
    }


    /**
     * The price-like fields mix types: ItemAdjustedPrice, RealTotalPrice and RefundAmount are
     * doubles, while ItemCostPrice and ItemListPrice are ints. Each one uses the matching Parcel
     * read and write call.
     */
    public static class ValueBean implements Parcelable {
        /**
         * ReturnInfo is neither parceled nor included in toString, so it is null on any copy
         * rebuilt from a Parcel.
         */
        public ReturnInfoBean ReturnInfo;
        public double ItemAdjustedPrice;
        public int ItemCostPrice;
        public String ItemDescription;
        public int ItemListPrice;
        public int ItemWeight;
        public String OrderId;
        public int ProductId;
        public int PromoteType;
        public int PromotionId;
        public int Quantity;
        public double RealTotalPrice;
        public double RefundAmount;
        public int ShipmentQuantity;
        public String SKU;
        public String SKUContent;
        public String SkuId;
        public int Status;
        public String StatusSimpleText;
        public String StatusText;
        public String ThumbnailsUrl;

        public ValueBean() {
        }

        /**
         * Reads twenty values in the exact order writeToParcel emits them, starting with
         * ItemAdjustedPrice. A read with the wrong type or in the wrong position shifts every
         * field that follows.
         */
        protected ValueBean(Parcel in) {
            ItemAdjustedPrice = in.readDouble();
            ItemCostPrice = in.readInt();
            ItemDescription = in.readString();
            ItemListPrice = in.readInt();
            ItemWeight = in.readInt();
            OrderId = in.readString();
            ProductId = in.readInt();
            PromoteType = in.readInt();
            PromotionId = in.readInt();
            Quantity = in.readInt();
            RealTotalPrice = in.readDouble();
            RefundAmount = in.readDouble();
            ShipmentQuantity = in.readInt();
            SKU = in.readString();
            SKUContent = in.readString();
            SkuId = in.readString();
            Status = in.readInt();
            StatusSimpleText = in.readString();
            StatusText = in.readString();
            ThumbnailsUrl = in.readString();
        }

        public static final Creator<ValueBean> CREATOR = new Creator<ValueBean>() {
            @Override
            public ValueBean createFromParcel(Parcel in) {
                return new ValueBean(in);
            }

            @Override
            public ValueBean[] newArray(int size) {
                return new ValueBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            // The debug text covers the same twenty fields that are parceled, and ReturnInfo is
            // left out.
            return "ValueBean{" +
                    "ItemAdjustedPrice=" + ItemAdjustedPrice +
                    ", ItemCostPrice=" + ItemCostPrice +
                    ", ItemDescription='" + ItemDescription + '\'' +
                    ", ItemListPrice=" + ItemListPrice +
                    ", ItemWeight=" + ItemWeight +
                    ", OrderId='" + OrderId + '\'' +
                    ", ProductId=" + ProductId +
                    ", PromoteType=" + PromoteType +
                    ", PromotionId=" + PromotionId +
                    ", Quantity=" + Quantity +
                    ", RealTotalPrice=" + RealTotalPrice +
                    ", RefundAmount=" + RefundAmount +
                    ", ShipmentQuantity=" + ShipmentQuantity +
                    ", SKU='" + SKU + '\'' +
                    ", SKUContent='" + SKUContent + '\'' +
                    ", SkuID='" + SkuId + '\'' +
                    ", Status=" + Status +
                    ", StatusSimpleText='" + StatusSimpleText + '\'' +
                    ", StatusText='" + StatusText + '\'' +
                    ", ThumbnailsUrl='" + ThumbnailsUrl + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(ItemAdjustedPrice);
            dest.writeInt(ItemCostPrice);
            dest.writeString(ItemDescription);
            dest.writeInt(ItemListPrice);
            dest.writeInt(ItemWeight);
            dest.writeString(OrderId);
            dest.writeInt(ProductId);
            dest.writeInt(PromoteType);
            dest.writeInt(PromotionId);
            dest.writeInt(Quantity);
            dest.writeDouble(RealTotalPrice);
            dest.writeDouble(RefundAmount);
            dest.writeInt(ShipmentQuantity);
            dest.writeString(SKU);
            dest.writeString(SKUContent);
            dest.writeString(SkuId);
            dest.writeInt(Status);
            dest.writeString(StatusSimpleText);
            dest.writeString(StatusText);
            dest.writeString(ThumbnailsUrl);
        }

        /**
         * Rewrites three return statuses into display wording and returns any other StatusText
         * unchanged; for example, 申请退货 becomes 申请退货中. Switching on a String calls its hashCode, so
         * a null StatusText throws NullPointerException.
         */
        public String getStatusFormatText() {
            String text;
            switch (StatusText) {
                case "退货待用户发货":
                    text = "待用户退货中";
                    break;
                case "退货用户已发货":
                    text = "用户已发货";
                    break;
                case "申请退货":
                    text = "申请退货中";
                    break;
                default:
                    text = StatusText;
                    break;
            }
            return text;
        }
    }


}
