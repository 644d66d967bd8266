/*
 * Holds an invoice choice and can travel between components as a Parcelable. InType picks no
 * invoice, an ordinary invoice or a VAT invoice. InTitle picks a personal or company title, and
 * the other fields carry company, tax and bank details. toString turns these into a short display
 * label, while equals and hashCode compare the fields one by one.
 */
package com.torvivio.xlt.model.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class InvoiceInfo implements Parcelable {

    public static final int INVOICE_TYPE_NOT = 0;//不需要
    public static final int INVOICE_TYPE_PERSONAL = 1;//个人 普票
    public static final int INVOICE_TYPE_ZENGZHI = 2;//增值税发票

    public static final String INVOICE_TITLE_PERSONAL = "个人";
    public static final String INVOICE_TITLE_CONPANY = "公司";

    /**
     * Expected to be one of the INVOICE_TYPE_ values 0, 1 or 2; toString returns an empty string
     * for type 0 and for any value outside these.
     */
    public int InType;
    public String InTitle;
    public String InContent;

    /**
     * toString prefers CompanyCompany over Company when it is non-empty, but equals and hashCode
     * ignore CompanyCompany, so two objects differing only there are equal.
     */
    public String CompanyCompany;
    public String Company;


    public String Code;
    public String RegAddress;
    public String RegPhone;
    public String Bank;
    public String BankAccount;

    public InvoiceInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InvoiceInfo)) return false;

        InvoiceInfo that = (InvoiceInfo) o;

        if (InType != that.InType) return false;
        if (InTitle != null ? !InTitle.equals(that.InTitle) : that.InTitle != null) return false;
        if (InContent != null ? !InContent.equals(that.InContent) : that.InContent != null)
            return false;
        if (Company != null ? !Company.equals(that.Company) : that.Company != null) return false;
        if (Code != null ? !Code.equals(that.Code) : that.Code != null) return false;
        if (RegAddress != null ? !RegAddress.equals(that.RegAddress) : that.RegAddress != null)
            return false;
        if (RegPhone != null ? !RegPhone.equals(that.RegPhone) : that.RegPhone != null)
            return false;
        if (Bank != null ? !Bank.equals(that.Bank) : that.Bank != null) return false;
        return BankAccount != null ? BankAccount.equals(that.BankAccount) : that.BankAccount == null;
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, so equal objects give equal hashes.
        int result = InType;
        result = 31 * result + (InTitle != null ? InTitle.hashCode() : 0);
        result = 31 * result + (InContent != null ? InContent.hashCode() : 0);
        result = 31 * result + (Company != null ? Company.hashCode() : 0);
        result = 31 * result + (Code != null ? Code.hashCode() : 0);
        result = 31 * result + (RegAddress != null ? RegAddress.hashCode() : 0);
        result = 31 * result + (RegPhone != null ? RegPhone.hashCode() : 0);
        result = 31 * result + (Bank != null ? Bank.hashCode() : 0);
        result = 31 * result + (BankAccount != null ? BankAccount.hashCode() : 0);
        return result;
    }

    /**
     * 获取发票详情
     */
    @Override
    public String toString() {
        String result = "";
        switch (InType) {
            case INVOICE_TYPE_NOT:
                break;
            case INVOICE_TYPE_PERSONAL:
                // InTitle must be non-null when InType is 1, since a switch on a null String
                // throws NullPointerException.
                switch (InTitle) {
                    case INVOICE_TITLE_PERSONAL:
                        result = "普通纸质发票-个人";
                        // An empty or null InContent shows as "明细", so a personal title with no
                        // content gives "普通纸质发票-个人-明细".
                        result += TextUtils.isEmpty(InContent) ? "-明细" : "-" + InContent;
                        return result;
                    case INVOICE_TITLE_CONPANY:
                        result = "普通纸质发票-";
                        // Example: CompanyCompany empty, Company "ABC" and InContent null gives
                        // "普通纸质发票-ABC-明细".
                        result += !TextUtils.isEmpty(CompanyCompany) ? CompanyCompany : Company;
                        result += TextUtils.isEmpty(InContent) ? "-明细" : "-" + InContent;
                        return result;
                }
                // 其他抬头按增值税发票显示
            case INVOICE_TYPE_ZENGZHI:
                result = "纸质发票-增值税";
                result += TextUtils.isEmpty(InContent) ? "-明细" : "-" + InContent;
                break;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly; all ten fields go out,
        // CompanyCompany included, and any mismatch shifts every later field.
        dest.writeInt(this.InType);
        dest.writeString(this.InTitle);
        dest.writeString(this.InContent);
        dest.writeString(this.CompanyCompany);
        dest.writeString(this.Company);
        dest.writeString(this.Code);
        dest.writeString(this.RegAddress);
        dest.writeString(this.RegPhone);
        dest.writeString(this.Bank);
        dest.writeString(this.BankAccount);
    }

    protected InvoiceInfo(Parcel in) {
        this.InType = in.readInt();
        this.InTitle = in.readString();
        this.InContent = in.readString();
        this.CompanyCompany = in.readString();
        this.Company = in.readString();
        this.Code = in.readString();
        this.RegAddress = in.readString();
        this.RegPhone = in.readString();
        this.Bank = in.readString();
        this.BankAccount = in.readString();
    }

    public static final Parcelable.Creator<InvoiceInfo> CREATOR = new Parcelable.Creator<InvoiceInfo>() {
        @Override
        public InvoiceInfo createFromParcel(Parcel source) {
            return new InvoiceInfo(source);
        }

        @Override
        public InvoiceInfo[] newArray(int size) {
            return new InvoiceInfo[size];
        }
    };

}
