/*
 * Holds one product record as plain public fields and gives it value semantics. Two instances with
 * the same pid, price, name, pic, saleCounts and url compare equal and hash alike, so they can be
 * used as keys in hash-based collections or to remove duplicates.
 */
package com.torvivio.xlt.model.result;

public class ProductModel {

    public int pid;
    public double price;
    public String name;
    public String pic;
    public String saleCounts;
    public String url;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductModel)) return false;

        ProductModel that = (ProductModel) o;

        // Fields are checked in the same order they are hashed below, and a null string field
        // matches only another null.
        if (pid != that.pid) return false;
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which keeps equality
        // in line with the bit-based hash below.
        if (Double.compare(that.price, price) != 0) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (pic != null ? !pic.equals(that.pic) : that.pic != null) return false;
        if (saleCounts != null ? !saleCounts.equals(that.saleCounts) : that.saleCounts != null)
            return false;
        return url != null ? url.equals(that.url) : that.url == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = pid;
        temp = Double.doubleToLongBits(price);
        // Folds the 64 price bits into 32 by XOR-ing the high half onto the low half, so equal
        // prices always give equal hash contributions.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (pic != null ? pic.hashCode() : 0);
        result = 31 * result + (saleCounts != null ? saleCounts.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProductModel{" +
                "pid=" + pid +
                ", price=" + price +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", saleCounts=" + saleCounts +
                ", url='" + url + '\'' +
                '}';
    }
}
