/*
 * Holds the full record of one return or refund application as public fields, with no behaviour
 * other than toString. The record covers the applicant, bank and Alipay details, the shipping of
 * returned goods, the handling and order status, and the amounts. Some fields are typed Object, so
 * how they print and read depends on whatever runtime value they hold. ReturnDetailModel uses this
 * type both for a return's own info and for each product line's info.
 */
package com.torvivio.xlt.model.result;

public class ReturnInfoBean {
    @Override
    public String toString() {
        // Lists every declared field. SkuId appears under the label SkuID and UserName under
        // userName, and Object-typed fields print through their own toString or as null.
        return "ReturnInfoBean{" +
                "AdminCellPhone=" + AdminCellPhone +
                ", AdminRemark=" + AdminRemark +
                ", AdminShipAddress=" + AdminShipAddress +
                ", AdminShipTo=" + AdminShipTo +
                ", AfterSaleType='" + AfterSaleType + '\'' +
                ", AgreedOrRefusedTime='" + AgreedOrRefusedTime + '\'' +
                ", ApplyForTime='" + ApplyForTime + '\'' +
                ", BankAccountName='" + BankAccountName + '\'' +
                ", BankAccountNo='" + BankAccountNo + '\'' +
                ", BankName='" + BankName + '\'' +
                ", ConfirmGoodsTime='" + ConfirmGoodsTime + '\'' +
                ", ExpressCompanyAbb='" + ExpressCompanyAbb + '\'' +
                ", ExpressCompanyName='" + ExpressCompanyName + '\'' +
                ", FinishTime='" + FinishTime + '\'' +
                ", HandleStatus=" + HandleStatus +
                ", Operator=" + Operator +
                ", OrderId='" + OrderId + '\'' +
                ", OrderStatus=" + OrderStatus +
                ", OrderTotal=" + OrderTotal +
                ", Quantity=" + Quantity +
                ", RefundAmount=" + RefundAmount +
                ", RefundGateWay='" + RefundGateWay + '\'' +
                ", RefundOrderId='" + RefundOrderId + '\'' +
                ", RefundType=" + RefundType +
                ", ReturnId=" + ReturnId +
                ", ReturnReason='" + ReturnReason + '\'' +
                ", ShipOrderNumber='" + ShipOrderNumber + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", SkuID='" + SkuId + '\'' +
                ", StoreId=" + StoreId +
                ", UserCredentials='" + UserCredentials + '\'' +
                ", UserId=" + UserId +
                ", userName=" + UserName +
                ", UserRemark='" + UserRemark + '\'' +
                ", UserSendGoodsTime='" + UserSendGoodsTime + '\'' +
                ", RealRetreat=" + RealRetreat +
                ", AlipayRealName='" + AlipayRealName + '\'' +
                ", AlipayCode='" + AlipayCode + '\'' +
                '}';
    }

    /**
     * Object-typed fields accept any value, so code reading them must check the runtime type
     * before casting.
     */
    public Object AdminCellPhone;
    public String AdminRemark;
    public Object AdminShipAddress;
    public Object AdminShipTo;
    public String AgreedOrRefusedTime;
    public String ApplyForTime;
    public String BankAccountName;
    public String BankAccountNo;
    public String BankName;
    public String ConfirmGoodsTime;
    public String ExpressCompanyAbb;
    public String ExpressCompanyName;
    public String FinishTime;
    /**
     * Only a raw int code is stored here. This class has no label mapping like getStatusText in
     * RefundDetailModel.RefundInfoBean.
     */
    public int HandleStatus;
    public Object Operator;
    public String OrderId;
    public int OrderStatus;
    public Object OrderTotal;
    public int Quantity;
    public int RealRetreat;
    /**
     * RefundAmount is a double, while RealRetreat is an int.
     */
    public double RefundAmount;
    public String RefundGateWay;
    public String RefundOrderId;
    public int RefundType;
    public int ReturnId;
    public String ReturnReason;
    public String ShipOrderNumber;
    public String ShopName;
    public String SkuId;
    public int StoreId;
    public String UserCredentials;
    public int UserId;
    public Object UserName;
    public String UserRemark;
    public String UserSendGoodsTime;
    public String AfterSaleType;
    public String AlipayRealName;
    public String AlipayCode;

}
