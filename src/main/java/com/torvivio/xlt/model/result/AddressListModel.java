/*
 * Describes a list of shipping addresses as a BaseBean whose payload is a list of AddressItem, and
 * lets both the wrapper and each item travel through an Android Parcel. Items compare and hash by
 * ShippingId alone, so list lookups such as contains or indexOf find an address by that id
 * whatever its other fields hold. changeData copies an edited address onto an existing item in
 * place, so the item stays the same object within its list.
 */
package com.torvivio.xlt.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class AddressListModel extends BaseBean<List<AddressListModel.AddressItem>> implements Parcelable{

    public AddressListModel() {
    }

    /**
     * Reads nothing from the parcel, which matches writeToParcel writing nothing, so the two stay
     * aligned.
     */
    protected AddressListModel(Parcel in) {
    }

    /**
     * Creator that the Parcelable machinery uses to rebuild the wrapper; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<AddressListModel> CREATOR = new Creator<AddressListModel>() {
        @Override
        public AddressListModel createFromParcel(Parcel in) {
            return new AddressListModel(in);
        }

        @Override
        public AddressListModel[] newArray(int size) {
            return new AddressListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * One shipping address; isSelected and modifyIndex go through parcels along with the address
     * fields, but neither equals nor changeData uses them.
     */
    public static class AddressItem implements Parcelable{
        public String Address;
        public String CellPhone;
        public String FullAddress;
        public String FullRegionPath;
        public boolean IsDefault;
        public int RegionId;
        public String ShippingId;
        public String ShipTo;
        public String Zipcode;

        public boolean isSelected;

        public int modifyIndex;

        public AddressItem() {
        }

        /**
         * Reads seven strings, two ints and two booleans stored as bytes, in exactly the order
         * writeToParcel writes them; reordering, adding or removing a field on one side only
         * shifts every later read. A boolean comes back true for any non-zero byte.
         */
        protected AddressItem(Parcel in) {
            Address = in.readString();
            CellPhone = in.readString();
            FullAddress = in.readString();
            FullRegionPath = in.readString();
            IsDefault = in.readByte() != 0;
            RegionId = in.readInt();
            ShippingId = in.readString();
            ShipTo = in.readString();
            Zipcode = in.readString();
            isSelected = in.readByte() != 0;
            modifyIndex = in.readInt();
        }

        public static final Creator<AddressItem> CREATOR = new Creator<AddressItem>() {
            @Override
            public AddressItem createFromParcel(Parcel in) {
                return new AddressItem(in);
            }

            @Override
            public AddressItem[] newArray(int size) {
                return new AddressItem[size];
            }
        };

        /**
         * Copies Address, CellPhone, FullAddress, IsDefault, RegionId, ShippingId and ShipTo from
         * data onto this item; FullRegionPath, Zipcode, isSelected and modifyIndex keep their
         * current values. Because ShippingId is copied, this item afterwards equals data. A null
         * data throws NullPointerException.
         */
        public void changeData(AddressItem data){
            this.Address = data.Address;
            this.CellPhone = data.CellPhone;
            this.FullAddress = data.FullAddress;
            this.IsDefault = data.IsDefault;
            this.RegionId = data.RegionId;
            this.ShippingId = data.ShippingId;
            this.ShipTo = data.ShipTo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two addresses are equal when their ShippingId matches; all other fields are ignored. Two
         * items with a null ShippingId are equal to each other.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof AddressItem)) {
                return false;
            }

            AddressItem that = (AddressItem) o;

            return ShippingId != null ? ShippingId.equals(that.ShippingId) : that.ShippingId == null;
        }

        /**
         * Kept consistent with equals: a null ShippingId hashes to 0.
         */
        @Override
        public int hashCode() {
            return ShippingId != null ? ShippingId.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "AddressItem{" +
                    "Address='" + Address + '\'' +
                    ", CellPhone='" + CellPhone + '\'' +
                    ", FullAddress='" + FullAddress + '\'' +
                    ", IsDefault=" + IsDefault +
                    ", RegionId='" + RegionId + '\'' +
                    ", FullRegionPath='" + FullRegionPath + '\'' +
                    ", ShippingId=" + ShippingId +
                    ", modifyIndex=" + modifyIndex +
                    ", ShipTo='" + ShipTo + '\'' +
                    '}';
        }

        /**
         * Writes the fields in the order the Parcel constructor reads them, each boolean as a
         * single byte of 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Address);
            dest.writeString(CellPhone);
            dest.writeString(FullAddress);
            dest.writeString(FullRegionPath);
            dest.writeByte((byte) (IsDefault ? 1 : 0));
            dest.writeInt(RegionId);
            dest.writeString(ShippingId);
            dest.writeString(ShipTo);
            dest.writeString(Zipcode);
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeInt(modifyIndex);
        }
    }
}
