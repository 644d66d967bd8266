/*
 * One row of the points income and spending list. Equality and hashing cover OrderId, Point,
 * TradeDate, TradeType, TradeTypeName and UserId, each compared so that null equals only null;
 * JournalNumber, SignInSource and Remark play no part.
 */
package com.torvivio.xlt.model.result;

/**
 * 积分收入支出列表item
 */

public class IntegralIncomePaidItem {

    public String OrderId;
    public String Point;
    public String TradeDate;
    public String TradeType;
    public String TradeTypeName;
    public String UserId;
    public String JournalNumber;
    public String SignInSource;
    public String Remark;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof lets an instance of a subclass compare equal to this class.
        if (!(obj instanceof IntegralIncomePaidItem)) {
            return false;
        }
        IntegralIncomePaidItem item = (IntegralIncomePaidItem) obj;
        if (OrderId != null ? !OrderId.equals(item.OrderId) : item.OrderId != null) {
            return false;
        }
        if (Point != null ? !Point.equals(item.Point) : item.Point != null) {
            return false;
        }
        if (TradeDate != null ? !TradeDate.equals(item.TradeDate) : item.TradeDate != null) {
            return false;
        }
        if (TradeType != null ? !TradeType.equals(item.TradeType) : item.TradeType != null) {
            return false;
        }
        if (TradeTypeName != null ? !TradeTypeName.equals(item.TradeTypeName) : item.TradeTypeName != null) {
            return false;
        }
        return UserId != null ? UserId.equals(item.UserId) : item.UserId == null;

    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual multiplier of 31, null fields
        // adding 0, so items that are equal hash alike.
        int result = OrderId != null ? OrderId.hashCode() : 0;
        result = 31 * result + (Point != null ? Point.hashCode() : 0);
        result = 31 * result + (TradeDate != null ? TradeDate.hashCode() : 0);
        result = 31 * result + (TradeType != null ? TradeType.hashCode() : 0);
        result = 31 * result + (TradeTypeName != null ? TradeTypeName.hashCode() : 0);
        result = 31 * result + (UserId != null ? UserId.hashCode() : 0);
        return result;
    }
}
