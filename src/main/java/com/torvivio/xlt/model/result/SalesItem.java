/*
 * One row of sales data, with year, sales and bonus kept as strings. Equality and hashing cover
 * all three fields with null-safe checks, so rows with identical text are interchangeable in sets
 * and list lookups.
 */
package com.torvivio.xlt.model.result;

public class SalesItem {

    public String Years;
    public String Sales;
    public String Bonus;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SalesItem)) return false;

        SalesItem salesItem = (SalesItem) o;

        // Text is compared exactly, so "100" and "100.0" make different rows.
        if (Years != null ? !Years.equals(salesItem.Years) : salesItem.Years != null) return false;
        if (Sales != null ? !Sales.equals(salesItem.Sales) : salesItem.Sales != null) return false;
        return Bonus != null ? Bonus.equals(salesItem.Bonus) : salesItem.Bonus == null;

    }

    @Override
    public int hashCode() {
        int result = Years != null ? Years.hashCode() : 0;
        result = 31 * result + (Sales != null ? Sales.hashCode() : 0);
        result = 31 * result + (Bonus != null ? Bonus.hashCode() : 0);
        return result;
    }
}
