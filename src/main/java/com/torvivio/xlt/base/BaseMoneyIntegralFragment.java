/*
 * Base for scrollable, lazily loaded money and points pages, with the same income, paid, coupon
 * and order type codes as the category base and a pageType field, 1 by default, exposed through a
 * getter and setter.
 */
package com.torvivio.xlt.base;

import widget.view.scrolllayout.ScrollableHelper;

public abstract class BaseMoneyIntegralFragment extends BaseLazyFragment implements ScrollableHelper.ScrollableContainer {

    public static final int INTEGRAL_PAGE_TYPE_INCOME = 1;
    public static final int INTEGRAL_PAGE_TYPE_PAID = 2;
    public static final int MONEYBAG_PAGE_TYPE_INCOME = 3;
    public static final int MONEYBAG_PAGE_TYPE_PAID = 4;
    /**
     * The values 1 to 3 also serve as points and wallet codes, so a pageType value is read within
     * the family a page uses.
     */
    public static final int COUPON_CAN_USE = 1;
    public static final int COUPON_NO_USE = 2;
    public static final int COUPON_CAN_NOT_USE = 3;
    //0 全部 1 待付款 2 待发货 3 待收货 5 已完成 6 退款
    public static final int ORDER_ALL = 0;
    public static final int ORDER_NEED_PAY = 1;
    public static final int ORDER_NEED_SHIP = 2;
    public static final int ORDER_NEED_RECEIVE = 3;
    /**
     * The completed code is 5 because 4 is left out of the order codes.
     */
    public static final int ORDER_COMPLETE = 5;
    public static final int ORDER_REFUND = 6;

    //标识当前页面的类型(默认是1)
    protected int pageType = 1;

    //优惠券获取页面类型
    public String getCouponPageTitle(int type) {
        // Any type outside 1 to 3, such as 0, skips every case and returns an empty string.
        String title = "";
        switch (type) {
            case COUPON_CAN_USE:
                title = "未使用";
                break;
            case COUPON_NO_USE:
                title = "已使用";
                break;
            case COUPON_CAN_NOT_USE:
                title = "已过期";
                break;
        }
        return title;
    }


    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
