/*
 * Holds one collected product, with check and edit-mode flags next to its product fields.
 */
package com.torvivio.xlt.model.result;

public class CollectionProduct {

    public boolean isCheck;
    public boolean isEditMode;

    public int FavoriteId;
    public int UserId;
    public int ProductId;
    public int StoreId;
    public int ProductType;
    public Object Remark;
    public int RowNumber;
    public int SalePrice;
    public String ProductCode;
    public String ProductName;
    public String ThumbnailUrl100;
    public String ThumbnailUrl60;
    public String Tags;
    public String MarketPrice;

    /**
     * Two products are equal when they share ProductId, StoreId, ProductType and RowNumber and
     * their Remark values are equal or both null; names, prices and flags are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CollectionProduct)) {
            return false;
        }

        CollectionProduct that = (CollectionProduct) o;

        if (ProductId != that.ProductId) {
            return false;
        }
        if (StoreId != that.StoreId) {
            return false;
        }
        if (ProductType != that.ProductType) {
            return false;
        }
        if (RowNumber != that.RowNumber) {
            return false;
        }
        return Remark != null ? Remark.equals(that.Remark) : that.Remark == null;
    }

    /**
     * Hashes on ProductId only. Every equals call compares ProductId, so equal objects always get
     * equal hashes; products that differ only in the other compared fields share a hash.
     */
    @Override
    public int hashCode() {
        return ProductId;
    }
}
