/*
 * One cart line: product and SKU ids, name, thumbnail, prices, points, quantity and stock and
 * validity flags, plus the isEditMode and isCheck flags that the cart helpers set and read through
 * these getters and setters. Identity is the SkuID string: equals, hashCode and toString all use
 * it, so contains, indexOf and removeAll in the cart logic match items by SkuID. The object is
 * Parcelable, and the Parcel constructor and writeToParcel keep their fields in the same order.
 */
package com.torvivio.xlt.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class CartItemInfo implements Parcelable{
    public boolean HasEnoughStock;
    public String ThumbnailUrl100;
    public boolean IsValid;
    public double AdjustedPrice;
    public double MemberPrice;
    public String Name;
    public int ProductId;
    public String SkuContent;
    public int Quantity;
    public String SkuID;
    /**
     * Points per unit; the cart multiplies this by Quantity for the selected total.
     */
    public int Point;

    public boolean isEditMode;
    public boolean isCheck;
    public String SKU;

    public CartItemInfo() {
    }

    /**
     * Reads in exactly the writeToParcel order, ending with Point after the two selection flags; a
     * boolean comes back true for any non-zero byte. If the two methods fall out of order, every
     * later field gets the wrong value.
     */
    protected CartItemInfo(Parcel in) {
        HasEnoughStock = in.readByte() != 0;
        ThumbnailUrl100 = in.readString();
        IsValid = in.readByte() != 0;
        AdjustedPrice = in.readDouble();
        MemberPrice = in.readDouble();
        Name = in.readString();
        ProductId = in.readInt();
        SkuContent = in.readString();
        Quantity = in.readInt();
        SkuID = in.readString();
        isEditMode = in.readByte() != 0;
        isCheck = in.readByte() != 0;
        Point = in.readInt();
    }

    public static final Creator<CartItemInfo> CREATOR = new Creator<CartItemInfo>() {
        @Override
        public CartItemInfo createFromParcel(Parcel in) {
            return new CartItemInfo(in);
        }

        @Override
        public CartItemInfo[] newArray(int size) {
            return new CartItemInfo[size];
        }
    };

    public double getAdjustedPrice() {
        return AdjustedPrice;
    }

    public double getMemberPrice() {
        return MemberPrice;
    }

    public String getName() {
        return Name;
    }

    public int getPoint() {
        return Point;
    }

    public int getProductId() {
        return ProductId;
    }

    public int getQuantity() {
        return Quantity;
    }

    public String getSkuContent() {
        return SkuContent;
    }

    public String getSkuID() {
        return SkuID;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public boolean isHasEnoughStock() {
        return HasEnoughStock;
    }

    public boolean isValid() {
        return IsValid;
    }

    public void setAdjustedPrice(double adjustedPrice) {
        AdjustedPrice = adjustedPrice;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public void setHasEnoughStock(boolean hasEnoughStock) {
        HasEnoughStock = hasEnoughStock;
    }

    public void setMemberPrice(double memberPrice) {
        MemberPrice = memberPrice;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void setSkuContent(String skuContent) {
        SkuContent = skuContent;
    }

    public void setSkuID(String skuID) {
        SkuID = skuID;
    }

    public void setValid(boolean valid) {
        IsValid = valid;
    }

    public static Creator<CartItemInfo> getCREATOR() {
        return CREATOR;
    }

    public String getSKU() {
        return SKU;
    }

    public String getThumbnailUrl100() {
        return ThumbnailUrl100;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public void setThumbnailUrl100(String thumbnailUrl100) {
        ThumbnailUrl100 = thumbnailUrl100;
    }

    /**
     * Returns only SkuID, so printing a list of items, as Cart.toString does, shows just their SKU
     * ids, and a null SkuID prints as "null".
     */
    @Override
    public String toString() {
        return SkuID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality rests on SkuID alone; prices, quantity and flags are ignored, and two items with a
     * null SkuID are equal. Cart.updateData and Cart.sortData rely on this through contains,
     * indexOf and removeAll.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }

        if(!(o instanceof CartItemInfo)){
            return false;
        }

        CartItemInfo that = (CartItemInfo) o;

        return SkuID != null ? SkuID.equals(that.SkuID) : that.SkuID == null;
    }

    /**
     * Matches equals: the SkuID hash, or 0 when SkuID is null.
     */
    @Override
    public int hashCode() {
        return SkuID != null ? SkuID.hashCode() : 0;
    }

    /**
     * Writes four booleans as 1 or 0 bytes, four strings, two doubles and three ints, in the order
     * the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (HasEnoughStock ? 1 : 0));
        dest.writeString(ThumbnailUrl100);
        dest.writeByte((byte) (IsValid ? 1 : 0));
        dest.writeDouble(AdjustedPrice);
        dest.writeDouble(MemberPrice);
        dest.writeString(Name);
        dest.writeInt(ProductId);
        dest.writeString(SkuContent);
        dest.writeInt(Quantity);
        dest.writeString(SkuID);
        dest.writeByte((byte) (isEditMode ? 1 : 0));
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(Point);
    }

}
