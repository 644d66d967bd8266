/*
 * Carries one promotion entry and lets it pass between Android components as a Parcelable.
 * Equality and hashing use only PromoteType, so two promotions of the same type with different
 * ids, names or dates count as equal, and a HashSet keeps one per type. toString returns only
 * Name, so anything that prints the object shows just the name, or null when Name is unset.
 */
package com.torvivio.xlt.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionInfoListBean implements Parcelable {
    public int ActivityId;
    public double Condition;
    public String Description;
    public int DiscountValue;
    public String EndDate;
    public String GiftIds;
    public String Name;
    public int PromoteType;
    public String StartDate;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PromotionInfoListBean)) return false;

        PromotionInfoListBean that = (PromotionInfoListBean) o;

        return PromoteType == that.PromoteType;

    }

    @Override
    public int hashCode() {
        return PromoteType;
    }

    public PromotionInfoListBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other shifts every later value into the wrong field.
     */
    protected PromotionInfoListBean(Parcel in) {
        ActivityId = in.readInt();
        Condition = in.readDouble();
        Description = in.readString();
        DiscountValue = in.readInt();
        EndDate = in.readString();
        GiftIds = in.readString();
        Name = in.readString();
        PromoteType = in.readInt();
        StartDate = in.readString();
    }

    /**
     * The Parcelable contract needs this static field, which rebuilds instances through the Parcel
     * constructor and allocates typed arrays.
     */
    public static final Creator<PromotionInfoListBean> CREATOR = new Creator<PromotionInfoListBean>() {
        @Override
        public PromotionInfoListBean createFromParcel(Parcel in) {
            return new PromotionInfoListBean(in);
        }

        @Override
        public PromotionInfoListBean[] newArray(int size) {
            return new PromotionInfoListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ActivityId);
        dest.writeDouble(Condition);
        dest.writeString(Description);
        dest.writeInt(DiscountValue);
        dest.writeString(EndDate);
        dest.writeString(GiftIds);
        dest.writeString(Name);
        dest.writeInt(PromoteType);
        dest.writeString(StartDate);
    }

    @Override
    public String toString() {
        return Name;
    }

    /**
     * Known PromoteType codes that can be compared against the PromoteType field.
     */
    public interface PromotionType {
        int WINTER = 12;
        int MAN_SNND_INTEGRAL = 0x10;
        int MAN_fREE_SHIP = 0x11;
    }

}
