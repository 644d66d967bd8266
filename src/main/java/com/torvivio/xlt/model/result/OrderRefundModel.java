/*
 * Models a refund list response, in which BaseBean wraps an OrderRefundList holding totalCount and
 * a list of OrderRefundItem records. ReturnInfoBean is nested in OrderRefundList and describes a
 * return request, with its handling status, refund amount, reason and payee account details.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

/**
 * Desc 退款结果实体
 */
@SuppressWarnings("unused")
public class OrderRefundModel extends BaseBean<OrderRefundModel.OrderRefundList> {
    public static class OrderRefundList {
        public int totalCount;
        public java.util.List<OrderRefundItem> list;

        /**
         * Many fields are typed Object, so at runtime each holds whatever the JSON parser produced
         * for its key, possibly null. Code reading them needs an instanceof check or
         * String.valueOf before use.
         */
        public static class ReturnInfoBean {
            public Object AdminCellPhone;
            public Object AdminRemark;
            public Object AdminShipAddress;
            public Object AdminShipTo;
            public int AfterSaleType;
            public Object AgreedOrRefusedTime;
            public String AlipayCode;
            public String AlipayRealName;
            public String ApplyForTime;
            public String BankAccountName;
            public String BankAccountNo;
            public String BankName;
            public Object ConfirmGoodsTime;
            public Object ExpressCompanyAbb;
            public Object ExpressCompanyName;
            public Object FinishTime;
            public int HandleStatus;
            public Object Operator;
            public String OrderId;
            public int OrderStatus;
            public Object OrderTotal;
            public int Quantity;
            public int RealRetreat;
            public int RefundAmount;
            public String RefundGateWay;
            public String RefundOrderId;
            public int RefundType;
            public int ReturnId;
            public String ReturnReason;
            public Object ShipOrderNumber;
            public Object ShopName;
            public String SkuId;
            public int StoreId;
            public String UserCredentials;
            public int UserId;
            public Object UserName;
            public String UserRemark;
            public Object UserSendGoodsTime;
        }
    }

}
