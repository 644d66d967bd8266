/*
 * Plain data for one product within an order, including flags that show or hide its refund and
 * after-sale actions.
 */
package com.torvivio.xlt.model.result;

/**
 * @类描述 订单项商品信息
 */
public class OrderItemProduct {
    public String Id;
    public int Amount;
    public String Image;
    public int Status;
    public double Price;
    public String SkuText;
    public double ItemAdjustedPrice;
    public String StatusText;
    public String Name;
    public boolean IsShowRefund;//退款
    public boolean IsShowAfterSale;//售后
}
