/*
 * Describes the payload of a refund-detail response. BaseBean is parameterized with RefundDetail,
 * which groups the refundable points, the deducted amount, one refund record and a list of
 * key/value product entries. getStatusText turns the refund record's numeric HandleStatus into a
 * Chinese label for display.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class RefundDetailModel extends BaseBean<RefundDetailModel.RefundDetail> {
    public static class RefundDetail {

        /**
         * 可以退的积分
         */
        public int RefundPoint;
        /**
         * 被扣除的枳分
         */
        public int DeductionMoney;

        public RefundInfoBean refundInfo;
        /**
         * Each entry pairs a string Key with one ValueBean product line.
         */
        public List<ProdsBean> prods;

        public static class RefundInfoBean {

            public String OrderId;
            public int RefundId;
            public int StoreId;
            public String AdminRemark;
            public String ApplyForTime;
            public String BankAccountName;
            public String BankAccountNo;
            public String BankName;
            public String FinishTime;
            public int HandleStatus;
            public String Operator;
            public double RefundAmount;
            public String RefundGateWay;
            public String RefundOrderId;
            public String RefundReason;
            public int RefundType;
            public String UserCredentials;
            public String UserRemark;
            public String AlipayCode;
            public String AlipayRealName;
            public String AgreedOrRefusedTime;

            /**
             * Maps HandleStatus 0 to "refunding", 1 to "refund complete", 2 to "refund refused"
             * and 3 to "refund application withdrawn". Any other value, such as 7 or -1, returns
             * the "abnormal status" label instead of failing, so callers always get a non-null
             * string.
             */
            public String getStatusText() {
                switch (HandleStatus) {
                    case 0:
                        return "退款中";
                    case 1:
                        return "退款完成";
                    case 2:
                        return "拒绝退款";
                    case 3:
                        return "撤销退款申请";
                    default:
                        return "状态异常";
                }
            }
        }

        public static class ProdsBean {

            public String Key;
            public ValueBean Value;

            /**
             * Unlike RefundOrderProductItemsBean, RealTotalPrice, ItemAdjustedPrice and
             * ItemListPrice are int here, so they hold whole numbers only, while ItemCostPrice is
             * a double.
             */
            public static class ValueBean {

                public int ProductId;
                public String SkuId;
                public Object PromotionName;
                public int Quantity;
                public int RealTotalPrice;
                public int RefundAmount;
                public Object ReplaceInfo;
                public Object ReturnInfo;
                public int PromoteType;
                public int PromotionId;
                public String ItemDescription;
                public String ThumbnailsUrl;
                public String SKUContent;
                public String SKU;
                public int Status;
                public String StatusText;
                public String StatusSimpleText;
                public String OrderId;
                public int ShipmentQuantity;
                public double ItemCostPrice;
                public int ItemAdjustedPrice;
                public int ItemListPrice;
                public int ItemWeight;
            }
        }
    }
}
