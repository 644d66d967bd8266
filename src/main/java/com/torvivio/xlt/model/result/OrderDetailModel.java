/*
 * Models an order detail response, in which BaseBean wraps one OrderDetail holding the order's
 * addresses, amounts, promotion ids, status, invoice and line items. fastjson fills the fields
 * from JSON, and the Suppliers setter supplies LineItems. Two helpers turn the data into display
 * values. getRouteParams packs the carrier, shipment number and receiver details into a
 * CheckExpressTrans and returns its string form. getStatusText relabels one status text.
 */
package com.torvivio.xlt.model.result;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.torvivio.xlt.api.BaseBean;
import com.torvivio.xlt.model.other.CheckExpressTrans;
import com.torvivio.xlt.model.other.InvoiceInfo;

import java.util.List;

/**
 * Desc 结果封装类- 订单详情
 */
@SuppressWarnings("unused")
public class OrderDetailModel extends BaseBean<OrderDetailModel.OrderDetail> {

    public static class OrderDetail {
        public boolean IsFreightFree;
        public boolean IsCanAfterSale;
        public String Address;
        public int AdjustedDiscount;
        public double AdjustedFreight;
        public String Cellphone;
        public int CountDownBuyId;
        public double CouponAmount;
        public String CouponCode;
        public String CouponName;
        public double CouponValue;
        public double DeductionMoney;
        public int Deposit;
        public String ExpressCompanyAbb;
        public String ExpressCompanyName;
        public int FightGroupActivityId;
        public int FightGroupId;
        public boolean IsFightGroupHead;
        public int FinalPayment;
        public String FinishDate;
        public double Freight;
        public int FreightFreePromotionId;
        public int GroupBuyId;
        public int GroupBuyStatus;
        public boolean IsConfirm;
        public boolean IsError;
        public boolean IsPrinted;
        public boolean IsReduced;
        public boolean IsSend;
        public boolean IsSendTimesPoint;
        public int ItemReplaceCount;
        public int ItemReturnsCount;
        public int ItemStatus;
        public double NeedPrice;
        public int OnlyReturnedCount;
        public String OrderDate;
        public String OrderId;
        public int OrderSource;
        public int OrderStatus;
        public String PayDate;
        public String PayRandCode;
        public int PaymentTypeId;
        public int Points;
        public int PreSaleId;
        public String RealName;
        public int RealShippingModeId;
        public int ReducedPromotionAmount;
        public int ReducedPromotionId;
        public int ReferralUserId;
        public int RefundAmount;
        public int RefundID;
        public int RefundOrReturnedCount;
        public int RegionId;
        public String Remark;
        public int SentTimesPointPromotionId;
        public String ShipOrderNumber;
        public String ShipTo;
        public String ShipToDate;
        public String ShippingDate;
        public int ShippingModeId;
        public String ShippingRegion;
        public String StatusText;
        public int StoreId;
        public double SurplusMoney;
        public String TakeTime;
        public int Tax;
        public int TimesPoint;
        public String UpdateDate;
        public int UserId;
        public String UserName;
        public int Weight;
        public String ZipCode;
        /**
         * fastjson binds this list under the name Suppliers[0].LineItems given here, not under the
         * field name. setSuppliers fills it from the first entry of Suppliers.
         */
        @JSONField(name = "Suppliers[0].LineItems")
        public java.util.List<OrderDetailItem> LineItems;
        public InvoiceInfo Invoice;
        public String InvoiceTitle;

        /**
         * 获取到快递信息
         *
         * @return String
         */
        public String getRouteParams() {
            // The express object is built from the order id and the carrier's abbreviation and
            // name. hasAddressInfo set to TRUE marks this form as carrying receiver data, unlike
            // OrderItem.getRouteParams, which sets it to FALSE.
            CheckExpressTrans express = new CheckExpressTrans(OrderId, ExpressCompanyAbb, ExpressCompanyName);
            express.hasAddressInfo = Boolean.TRUE;
            // Joins the region and the street address with no separator, and Java string
            // concatenation turns a null part into the text null.
            express.address = ShippingRegion + Address;
            express.receiver = ShipTo;
            express.receiverPhone = Cellphone;
            express.expressId = ShipOrderNumber;
            return express.toString();
        }

        public String getStatusText() {
            String statusText;
            // Relabels only one status text, showing 待收货 as 买家已付款, and passes every other text
            // through. A null StatusText throws NullPointerException from the String switch.
            switch (StatusText) {
                case "待收货":
                    statusText = "买家已付款";
                    break;
                default:
                    statusText = StatusText;
                    break;
            }
            return statusText;
        }

        /**
         * fastjson reads no path in a name, so Suppliers[0].LineItems is taken here.
         */
        @JSONField(name = "Suppliers")
        public void setSuppliers(List<JSONObject> suppliers) {
            // A null or empty list leaves LineItems as it was. Otherwise getObject converts the
            // LineItems value into OrderDetailItem objects, using the generic list type captured
            // by the anonymous TypeReference.
            if (suppliers != null && !suppliers.isEmpty()) {
                LineItems = suppliers.get(0).getObject("LineItems", new TypeReference<List<OrderDetailItem>>() {}.getType());
            }
        }
    }
}
