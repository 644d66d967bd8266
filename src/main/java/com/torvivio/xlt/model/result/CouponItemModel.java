/*
 * Defines the coupon list payload and CouponItem, a Parcelable coupon. CouponItem's writeToParcel
 * and Parcel constructor must keep the same field order so a coupon survives being passed between
 * Android components. CouponItem equality and hashing rest on ClaimCode alone. Its isSelected flag
 * travels in the parcel, so a selection made through ConfirmOrder's coupon helpers is kept after
 * unparceling.
 */
package com.torvivio.xlt.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class CouponItemModel extends BaseBean<List<CouponItemModel.CouponItem>> implements
		Parcelable {

    /**
     * Android rebuilds the wrapper through this CREATOR, which delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<CouponItemModel> CREATOR = new Creator<CouponItemModel>() {
        @Override
        public CouponItemModel createFromParcel(Parcel in) {
            return new CouponItemModel(in);
        }

        @Override
        public CouponItemModel[] newArray(int size) {
            return new CouponItemModel[size];
        }
    };

    public CouponItemModel() {
    }

    @Override
	public int describeContents() {
		// A value of 0 means the parcel holds no special objects such as file descriptors.
		return 0;
	}

    protected CouponItemModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static class CouponItem implements Parcelable {

        public static final Creator<CouponItem> CREATOR = new Creator<CouponItem>() {
            @Override
            public CouponItem createFromParcel(Parcel in) {
                return new CouponItem(in);
            }

            @Override
            public CouponItem[] newArray(int size) {
                return new CouponItem[size];
            }
        };
        public boolean isSelected;
        public int CouponId;
        public String ClaimCode;
        public String CouponName;
        public int Price;
        public int OrderUseLimit;
        public String StartTime;
		public String ClosingTime;
		public boolean UseWithGroup;
        public boolean UseWithFireGroup;
		public boolean UseWithPanicBuying;
		public int UserId;
		public String UserName;
		public String GetDate;
		public String CanUseProducts;

		public CouponItem() {
		}

        /**
         * Reads fields in exactly the order writeToParcel writes them. A field added to one side
         * must be added at the same position on the other, or every later value is misread.
         */
        protected CouponItem(Parcel in) {
            CouponId = in.readInt();
            ClaimCode = in.readString();
            CouponName = in.readString();
            Price = in.readInt();
            OrderUseLimit = in.readInt();
            StartTime = in.readString();
            ClosingTime = in.readString();
            // Booleans travel as one byte each, and any non-zero byte reads as true.
            UseWithGroup = in.readByte() != 0;
            UseWithPanicBuying = in.readByte() != 0;
            isSelected = in.readByte() != 0;
            UserId = in.readInt();
            UserName = in.readString();
            GetDate = in.readString();
            CanUseProducts = in.readString();
            UseWithFireGroup = in.readByte() != 0;
        }

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof CouponItem))
				return false;

			CouponItem that = (CouponItem) o;

			// Only ClaimCode counts, so two coupons with the same code but a different CouponId or
			// isSelected are equal, and two with null codes are equal too.
			return ClaimCode != null ? ClaimCode.equals(that.ClaimCode)
					: that.ClaimCode == null;
		}

		@Override
		public int hashCode() {
			// Hashes the same field that equals compares, using 0 for a null code, so equal
			// coupons land in the same hash bucket.
			return ClaimCode != null ? ClaimCode.hashCode() : 0;
		}

		@Override
		public String toString() {
			// Omits UserId, UserName, GetDate, CanUseProducts and UseWithFireGroup.
			return "CouponItem{" + "CouponId=" + CouponId + ", ClaimCode='"
					+ ClaimCode + '\'' + ", CouponName='" + CouponName + '\''
					+ ", Price=" + Price + ", OrderUseLimit=" + OrderUseLimit
					+ ", StartTime='" + StartTime + '\'' + ", ClosingTime='"
					+ ClosingTime + '\'' + ", UseWithGroup=" + UseWithGroup
					+ ", UseWithPanicBuying=" + UseWithPanicBuying
					+ ", isSelected=" + isSelected + '}';
		}

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(CouponId);
            dest.writeString(ClaimCode);
            dest.writeString(CouponName);
            dest.writeInt(Price);
            dest.writeInt(OrderUseLimit);
            dest.writeString(StartTime);
            dest.writeString(ClosingTime);
            dest.writeByte((byte) (UseWithGroup ? 1 : 0));
            dest.writeByte((byte) (UseWithPanicBuying ? 1 : 0));
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeInt(UserId);
            dest.writeString(UserName);
            dest.writeString(GetDate);
            dest.writeString(CanUseProducts);
            // UseWithFireGroup is written last, matching its last position in the Parcel
            // constructor.
            dest.writeByte((byte) (UseWithFireGroup ? 1 : 0));
        }
    }
}
