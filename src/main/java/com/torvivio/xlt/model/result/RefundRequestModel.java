/*
 * Describes a refund request payload. RefundRequestInfo holds amounts, points, quantity, order and
 * SKU identifiers and the refund types. Its toString turns the object into GET query parameters
 * through NetUtils, and the string constants name those parameter keys.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;
import com.torvivio.xlt.model.post.RefundRequest;

import utils.NetUtils;

public class RefundRequestModel extends BaseBean<RefundRequestModel.RefundRequestInfo> {
    public static class RefundRequestInfo {
        public double RefundAmount;
        public int RefundPoint;
        public int Quantity;
        public double ReturnAmount;
        public double ReturnPoint;
        public String orderId;
        public String refundOrderType;
        /**
         * Starts as the money-only after-sale type until a caller overwrites it.
         */
        public String refundMoneyType = RefundRequest.AfterSaleType.AFTER_SALE_TYPE_JUST_MONEY;
        public String skuId;
        public String UserCredentials;

        public final static String ORDER_ID = "orderId";
        public final static String SKU_ID = "skuId";
        public final static String ORDER_TYPE = "refundOrderType";
        public final static String REFUND_MONEY_TYPE = "refundMoneyType";
        public final static String ORDER_TYPE_PARAMS = "&refundOrderType=";

        @Override
        public String toString() {
            // Because toString returns query parameters, concatenating or logging this object
            // produces a request string rather than a field dump.
            return NetUtils.getInstance().getGetRequestParamsByJson(this);
        }
    }
}
