/*
 * Models the product list returned for a category and makes each product parcelable.
 * NewProductsModel writes its eleven fields to a Parcel in declaration order, and its Parcel
 * constructor reads them back in that same order. Adding or moving a field therefore means
 * changing both methods together. Equality and hashing use ProductId alone, so two entries for the
 * same product with different prices or cart counts count as duplicates in sets and list lookups.
 */
package com.torvivio.xlt.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

/**
 * @类描述 结果封装类-新版分类下的商品列表-Model
 */
@SuppressWarnings("unused")
public class NewCategoryProductsModel extends BaseBean<List<NewCategoryProductsModel.NewProductsModel>> {

    public static class NewProductsModel implements Parcelable {
        public int ActiveId;
        public int ActiveType;
        public int CartQuantity;
        /**
         * writeToParcel has no boolean call here, so this flag travels as one byte: true is
         * written as 1, and any nonzero byte reads back as true.
         */
        public boolean HasSKU;
        /**
         * The prices are strings in this class, so any arithmetic on them needs parsing first.
         */
        public String MarketPrice;
        public String Pic;
        public int ProductId;
        public String ProductName;
        public int SaleCounts;
        public String SalePrice;
        public String SkuId;

        public NewProductsModel() {
        }

        protected NewProductsModel(Parcel in) {
            ActiveId = in.readInt();
            ActiveType = in.readInt();
            CartQuantity = in.readInt();
            // Mirrors the byte written in writeToParcel, so a written 1 reads back as true and a
            // written 0 reads back as false.
            HasSKU = in.readByte() != 0;
            MarketPrice = in.readString();
            Pic = in.readString();
            ProductId = in.readInt();
            ProductName = in.readString();
            SaleCounts = in.readInt();
            SalePrice = in.readString();
            SkuId = in.readString();
        }

        public static final Creator<NewProductsModel> CREATOR = new Creator<NewProductsModel>() {
            @Override
            public NewProductsModel createFromParcel(Parcel in) {
                return new NewProductsModel(in);
            }

            @Override
            public NewProductsModel[] newArray(int size) {
                return new NewProductsModel[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NewProductsModel)) {
                return false;
            }

            NewProductsModel that = (NewProductsModel) o;

            return ProductId == that.ProductId;
        }

        @Override
        public int hashCode() {
            return ProductId;
        }

        @Override
        public String toString() {
            // Builds debug text that lists every field. It labels SaleCounts as ShowSaleCounts and
            // SkuId as SkuID, so log searches must use those labels.
            return "NewProductsModel{" +
                    "ActiveId=" + ActiveId +
                    ", ActiveType=" + ActiveType +
                    ", CartQuantity=" + CartQuantity +
                    ", HasSKU=" + HasSKU +
                    ", MarketPrice='" + MarketPrice + '\'' +
                    ", Pic='" + Pic + '\'' +
                    ", ProductId=" + ProductId +
                    ", ProductName='" + ProductName + '\'' +
                    ", ShowSaleCounts=" + SaleCounts +
                    ", SalePrice='" + SalePrice + '\'' +
                    ", SkuID='" + SkuId + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ActiveId);
            dest.writeInt(ActiveType);
            dest.writeInt(CartQuantity);
            dest.writeByte((byte) (HasSKU ? 1 : 0));
            dest.writeString(MarketPrice);
            dest.writeString(Pic);
            dest.writeInt(ProductId);
            dest.writeString(ProductName);
            dest.writeInt(SaleCounts);
            dest.writeString(SalePrice);
            dest.writeString(SkuId);
        }
    }
}
