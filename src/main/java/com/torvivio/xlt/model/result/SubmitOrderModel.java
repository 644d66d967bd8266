/*
 * Result of submitting an order: the order id, the order total and a status code. OrderStatusDes
 * lists the known status values, and the class extends the raw BaseBean type with no data type
 * argument.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

public class SubmitOrderModel extends BaseBean{
    /**
     * Starts at waitBuyPay (1) until another status is assigned.
     */
    public int OrderStatus = OrderStatusDes.waitBuyPay;
    public String OrderId;
    public double OrderTotal;

    public interface OrderStatusDes{
        int waitBuyPay = 1;
        int waitSellerSendGoods = 2;
        int close = 4;
        int complete = 5;
        int refrundSuccess = 9;
    }
}
