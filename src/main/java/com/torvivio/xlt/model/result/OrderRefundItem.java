/*
 * Models one refund or after-sale record together with its product items. Identity is AfterSaleId
 * alone, and refreshOneProductInfo picks the first product item for display.
 */
package com.torvivio.xlt.model.result;

import java.util.List;

/**
 * @类描述 结果封装类-退款单项
 */
public class OrderRefundItem {
    public String OrderId;
    public int RefundType;
    public int RefundAmount;
    public int Quantity;
    public int TradeTotal;
    public int ReturnPoint;
    public int HandleStatus;
    public String StatusText;
    public String UserExpressCompanyAbb; //退货返回物流单
    public String UserExpressCompanyName;
    public String UserShipOrderNumber;
    /**
     * These fields are typed Object, so they hold whatever value the JSON parser produced, and
     * code reading them must check or cast the value first.
     */
    public Object ShipOrderNumber;
    public Object ExpressCompanyAbb; //退货
    public Object ExpressCompanyName;
    public String ApplyForTime;
    public int AfterSaleType;
    public int AfterSaleId;
    public String UserRemark;
    public Object AdminRemark;
    public String SkuId;
    public RefundOrderProductItemsBean oneOrderItemProduct;
    public String KeyId;
    public List<RefundOrderProductItemsBean> ProductItems;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderRefundItem)) {
            return false;
        }

        OrderRefundItem that = (OrderRefundItem) o;

        return AfterSaleId == that.AfterSaleId;
    }

    @Override
    public int hashCode() {
        return AfterSaleId;
    }

    /**
     * Returns null while ProductItems is null or empty. Otherwise it caches the first entry on the
     * first call and keeps returning it, even if ProductItems changes later.
     */
    public RefundOrderProductItemsBean refreshOneProductInfo() {
        if (ProductItems == null || ProductItems.size() == 0) {
            return null;
        }
        if (oneOrderItemProduct == null) {
            oneOrderItemProduct = ProductItems.get(0);
        }
        return oneOrderItemProduct;
    }
}
