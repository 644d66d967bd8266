/*
 * Holds one discount entry, with activity name, product id string, discount amount, start and end
 * times, two int ids and a use term. It implements Parcelable by hand, so the Parcel constructor
 * and writeToParcel must list the fields in the same order.
 */
package com.torvivio.xlt.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class CartDiscountListBean implements Parcelable {
    public String ActivityName;
    public String CanUseProductID;
    public double Discount;
    public String EndTime;
    public int ID;
    public int MhmdID;
    public String Remark;
    public String StartTime;
    public int UseTerm;

    public CartDiscountListBean() {
    }

    /**
     * Reads the nine fields in the same order writeToParcel writes them; changing the order on one
     * side only would hand later fields the wrong values.
     */
    protected CartDiscountListBean(Parcel in) {
        ActivityName = in.readString();
        CanUseProductID = in.readString();
        Discount = in.readDouble();
        EndTime = in.readString();
        ID = in.readInt();
        MhmdID = in.readInt();
        Remark = in.readString();
        StartTime = in.readString();
        UseTerm = in.readInt();
    }

    public static final Creator<CartDiscountListBean> CREATOR = new Creator<CartDiscountListBean>() {
        @Override
        public CartDiscountListBean createFromParcel(Parcel in) {
            return new CartDiscountListBean(in);
        }

        @Override
        public CartDiscountListBean[] newArray(int size) {
            return new CartDiscountListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings, one double and three ints, in the order the Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ActivityName);
        dest.writeString(CanUseProductID);
        dest.writeDouble(Discount);
        dest.writeString(EndTime);
        dest.writeInt(ID);
        dest.writeInt(MhmdID);
        dest.writeString(Remark);
        dest.writeString(StartTime);
        dest.writeInt(UseTerm);
    }

}
