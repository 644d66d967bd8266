/*
 * One row of balance income and withdrawal records, holding amounts, account and payment-channel
 * details and audit fields, compared and hashed on three fields only.
 */
package com.torvivio.xlt.model.result;

public class MoneyBagIncomeItem {

    public int RowNumber;
    public String TradeDate;
    public String RequestDate;
    public int JournalNumber;
    public String UserName;
    public int UserId;
    public double Income;
    public double Balance;
    public double Amount;
    public String AlipayCode;
    public String AlipayRealName;
    public String RequestState;
    public boolean IsWithdrawToAccount;
    public String Remark;
    public String BankName;
    public String AccountName;
    public String AccountDate;
    public int AuditStatus;
    public String MerchantCode;
    public String RequestError;
    public boolean IsAlipay;
    public boolean IsWeixin;
    public String ManagerRemark;
    public String ManagerUserName;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MoneyBagIncomeItem)) return false;
        MoneyBagIncomeItem item = (MoneyBagIncomeItem) obj;
        // Items are equal when Income, RowNumber and TradeDate match; Double.compare makes NaN
        // equal NaN and keeps 0.0 apart from -0.0.
        return Double.compare(item.Income, Income) == 0 && RowNumber == item.RowNumber && (TradeDate != null ? TradeDate.equals(item.TradeDate) : item.TradeDate == null);
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = TradeDate != null ? TradeDate.hashCode() : 0;
        temp = Double.doubleToLongBits(Income);
        // Folds the 64-bit pattern of Income into an int, over the same three fields as equals.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + RowNumber;
        return result;
    }
}
