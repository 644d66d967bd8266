/*
 * Describes the payload of a return-detail response. ReturnDetail holds the return state, one
 * product line, the shared ReturnInfoBean record, the returned points and an after-sale flag. Both
 * nested classes override toString to list their fields, and each call nests ReturnInfoBean's own
 * toString, so a whole detail prints as one readable string.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

public class ReturnDetailModel extends BaseBean<ReturnDetailModel.ReturnDetail> {

    public static class ReturnDetail {
        @Override
        public String toString() {
            // IsCanAfterSale is left out of this output.
            return "ReturnDetail{" +
                    "ReturnState='" + ReturnState + '\'' +
                    ", Prods=" + Prods +
                    ", ReturnInfo=" + ReturnInfo +
                    ", ReturnPoint=" + ReturnPoint +
                    '}';
        }

        public String ReturnState;
        /**
         * This is a single product object, not a list like the prods list in RefundDetailModel.
         */
        public RefundDetailProds Prods;
        public ReturnInfoBean ReturnInfo;
        public int ReturnPoint;
        public boolean IsCanAfterSale;

        public static class  RefundDetailProds {
            @Override
            public String toString() {
                // Prints SkuId under the label SkuID. PromotionName and ReplaceInfo are Object and
                // print through their runtime toString, or as null.
                return "RefundDetailProds{" +
                        "ItemAdjustedPrice=" + ItemAdjustedPrice +
                        ", ItemCostPrice=" + ItemCostPrice +
                        ", ItemDescription='" + ItemDescription + '\'' +
                        ", ItemListPrice=" + ItemListPrice +
                        ", ItemWeight=" + ItemWeight +
                        ", OrderId='" + OrderId + '\'' +
                        ", ProductId=" + ProductId +
                        ", PromoteType=" + PromoteType +
                        ", PromotionId=" + PromotionId +
                        ", PromotionName=" + PromotionName +
                        ", Quantity=" + Quantity +
                        ", RealTotalPrice=" + RealTotalPrice +
                        ", RefundAmount=" + RefundAmount +
                        ", ReplaceInfo=" + ReplaceInfo +
                        ", ReturnInfo=" + ReturnInfo +
                        ", ShipmentQuantity=" + ShipmentQuantity +
                        ", SKU='" + SKU + '\'' +
                        ", SKUContent='" + SKUContent + '\'' +
                        ", SkuID='" + SkuId + '\'' +
                        ", Status=" + Status +
                        ", StatusSimpleText='" + StatusSimpleText + '\'' +
                        ", StatusText='" + StatusText + '\'' +
                        ", ThumbnailsUrl='" + ThumbnailsUrl + '\'' +
                        '}';
            }

            /**
             * Prices are doubles here, while ItemCostPrice and RefundAmount are int.
             */
            public double ItemAdjustedPrice;
            public int ItemCostPrice;
            public String ItemDescription;
            public double ItemListPrice;
            public int ItemWeight;
            public String OrderId;
            public int ProductId;
            public int PromoteType;
            public int PromotionId;
            public Object PromotionName;
            public int Quantity;
            public double RealTotalPrice;
            public int RefundAmount;
            public Object ReplaceInfo;
            /**
             * This is the same top-level ReturnInfoBean type as the enclosing
             * ReturnDetail.ReturnInfo.
             */
            public ReturnInfoBean ReturnInfo;
            public int ShipmentQuantity;
            public String SKU;
            public String SKUContent;
            public String SkuId;
            public int Status;
            public String StatusSimpleText;
            public String StatusText;
            public String ThumbnailsUrl;
        }

    }

}
