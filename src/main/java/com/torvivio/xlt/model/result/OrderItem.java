/*
 * Models one order in the order list, with its products and flags that tell the UI which actions
 * to offer. Equality and hashing use OrderId alone. refreshOneProductInfo caches the first
 * product, and getOtherProductInfos returns up to three more. refreshOrderStatusText overwrites
 * StatusText from the numeric Status, and getRouteParams packs the carrier data for a tracking
 * query.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.model.other.CheckExpressTrans;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 结果封装类-订单项
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class OrderItem {
    public String OrderId;
    public String OrderDate;
    public int Status;
    public String StatusText;
    public String ExpressCompanyAbb;
    public String ExpressCompanyName;
    public String ShipOrderNumber;
    public List<OrderItemProduct> LineItems;
    public OrderItemProduct oneOrderItemProduct;
    public double Amount;
    public int Quantity;//商品总数量
    public int position;//所在条目的角标
    public boolean IsShowLogistics;//是否显示物流
    public boolean IsShowPreview;//是否显示预约码
    public boolean IsShowTakeCodeQRCode;//吸码
    public boolean IsShowReturn;//是否显示再来一单
    public boolean IsShowRefund;//退款
    public boolean IsShowClose;//是否显示关闭订单
    public boolean IsShowFinishOrder;//用户完成订单
    public boolean IsShowCreview;//查看评论

    // These codes are matched against Status. ORDER_ALL and ORDER_NEED_RECEIVE_CANCEL have no case
    // in refreshOrderStatusText, so they get the unknown-status text.
    public interface OrderStatus {
        int ORDER_ALL = 0;//全部
        int ORDER_NEED_PAY = 1;//待付款
        int ORDER_NEED_SHIP = 2;//待发货
        int ORDER_NEED_RECEIVE = 3;//待收货
        int ORDER_NEED_RECEIVE_CANCEL = 36;//已发货订单查询
        int ORDER_CLOSE = 4;//交易关闭
        int ORDER_COMPLETE = 5;//已完成
        int ORDER_REFUND = 6;//申请退款的订单
    }

    /**
     * 重写Equal方法
     *
     * @param o 订单项
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderItem)) {
            return false;
        }

        OrderItem orderItem = (OrderItem) o;

        return OrderId != null ? OrderId.equals(orderItem.OrderId) : orderItem.OrderId == null;
    }

    /**
     * 重写hashCode方法
     *
     * @return int
     */
    @Override
    public int hashCode() {
        return OrderId != null ? OrderId.hashCode() : 0;
    }


    // Skips the first product and returns at most the next three in a new list. For example, six
    // line items give indices 1, 2 and 3, and one item or none gives an empty list.
    public List<OrderItemProduct> getOtherProductInfos() {
        List<OrderItemProduct> otherProducts = new ArrayList<>();
        if (LineItems == null || LineItems.size() == 0) {
            return otherProducts;
        }
        for (int i = 1; i < LineItems.size(); i++) {
            otherProducts.add(LineItems.get(i));
            if (i == 3) {
                break;
            }
        }
        return otherProducts;
    }

    // This form carries only the carrier and the shipment number; hasAddressInfo is FALSE, so it
    // has no receiver address.
    public String getRouteParams() {
        CheckExpressTrans express = new CheckExpressTrans(OrderId, ExpressCompanyAbb, ExpressCompanyName);
        express.hasAddressInfo = Boolean.FALSE;
        express.expressId = ShipOrderNumber;
        return express.toString();
    }

    // Returns null while there are no line items. Otherwise it caches the first line item on the
    // first call and keeps returning that cached product, even after LineItems is replaced, until
    // oneOrderItemProduct is cleared.
    public OrderItemProduct refreshOneProductInfo(){
        if(LineItems==null||LineItems.size()==0){
            return null;
        }
        if(oneOrderItemProduct==null){
            oneOrderItemProduct = LineItems.get(0);
        }
        return oneOrderItemProduct;
    }

    // Replaces any received StatusText with a text chosen from Status. For example, Status 3 gives
    // 待收货, and Status 36 falls through to 未知状态.
    public void refreshOrderStatusText(){
        switch (Status) {
            case OrderStatus.ORDER_NEED_PAY:
                //待付款
                StatusText = "待付款";
                break;
            case OrderStatus.ORDER_NEED_SHIP:
                //待发货
                StatusText = "待发货";
                break;
            case OrderStatus.ORDER_NEED_RECEIVE:
                //待收货
                StatusText = "待收货";
                break;
            case OrderStatus.ORDER_CLOSE:
                //交易关闭
                StatusText = "交易关闭";
                break;
            case OrderStatus.ORDER_COMPLETE:
                //交易完成
                StatusText = "已完成";
                break;
            case OrderStatus.ORDER_REFUND:
                //申请退款
                StatusText = "申请退款";
                break;
            default:
                StatusText = "未知状态";
                break;
        }
    }
}
