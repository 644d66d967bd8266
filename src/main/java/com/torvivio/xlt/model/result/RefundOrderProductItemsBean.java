/*
 * Holds one product line of a refund order as public fields with no behaviour. Its ReturnInfo uses
 * the nested ReturnInfoBean from OrderRefundModel.OrderRefundList, not the top-level
 * ReturnInfoBean. RealTotalPrice and the adjusted and list prices are doubles, while ItemCostPrice
 * is int.
 */
package com.torvivio.xlt.model.result;

public class RefundOrderProductItemsBean {

    public int ProductId;
    public String SkuId;
    public Object PromotionName;
    public int Quantity;
    public double RealTotalPrice;
    public int RefundAmount;
    public Object ReplaceInfo;
    public OrderRefundModel.OrderRefundList.ReturnInfoBean ReturnInfo;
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
    public int ItemCostPrice;
    public double ItemAdjustedPrice;
    public double ItemListPrice;
    public int ItemWeight;
}
