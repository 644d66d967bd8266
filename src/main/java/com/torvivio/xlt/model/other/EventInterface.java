/*
 * Pairs an int event type with an untyped payload; the static constants are the type codes.
 */
package com.torvivio.xlt.model.other;

/**
 * 描述：事件消息
 */

public class EventInterface {

    public EventInterface() {
    }

    /**
     * data is stored as given; its class depends on the event type and nothing here checks it.
     */
    public EventInterface(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /*选择地址*/
    public static final int FROM_SELECTED_ADDRESS = 0;
    /*选择地址后删除了一个地址*/
    public static final int FROM_SELECTED_ADDRESS_DELETE =1;
    /*选择优惠券*/
    public static final int FROM_SELECTED_COUPON = 2;
    /*添加了新地址*/
    public static final int ADDRESS_ADD = 3;
    /*地址编辑成功*/
    public static final int ADDRESS_MODIFY = 4;
    /*发票*/
    public static final int FROM_INVOICE = 5;
    /*提交订单成功*/
    public static final int CART_SUBMIT_ORDER_SUCCESS = 6;
    /*登录成功*/
    public static final int USER_LOGIN_SUCCESS = 7;
    /*退出登录*/
    public static final int USER_LOG_OUT = 8;
    /*取消订单成功*/
    public static final int ORDER_CANCEL_SUCCESS = 9;
    /*订单支付成功*/
    public static final int ORDER_PAY_SUCCESS = 10;
    /*确认收货成功*/
    public static final int ORDER_CONFIRM_RECEIVE = 11;
    /*申请退款成功*/
    public static final int ORDER_REQUEST_REFUND_SUCCESS = 12;
    /*退款详情界面 发送物流成功*/
    public static final int ORDER_REFUND_DETAIL_SEND_EXPRESS_SUCCESS = 13;
    /*商品详情 是否显示原图*/
    public static final int GOODS_DETAIL_SHOW_IMG_CHANGE = 14;
    /*取消申请退款*/
    public static final int REFUND_CANCEL_REQUEST_SUCCESS = 15;
    /*免密登录成功*/
    public static final int NO_PASSWORD_LOGIN_SUCCESS = 16;
    /*微信登录绑定手机 成功*/
    public static final int WECHAT_LOGIN_BIND_PHONE_SUCCESS = 17;
    /*修改用户密码成功*/
    public static final int MODIFY_USER_PWD_SUCCESS = 18;
    /*刷新 领取优惠券的 页面*/
    public static final int GETCOUPONCORE_SHUAXIN = 19;
    /*后台配置改变*/
    public static final int MSG_SRV_CHANGE = 20;


    /*改变了字号*/
    public static final int FONT_SIZE_CHANGE  = 88;


    /**
     * Codes 0 to 20 run without gaps and FONT_SIZE_CHANGE is 88, so a new code must avoid these;
     * nothing enforces that type holds one of them.
     */
    public int type;
    public Object data;

    @Override
    public String toString() {
        // A null data prints as "null" through string concatenation.
        return "EventInterface{" +
                "type=" + type +
                ", data=" + data +
                '}';
    }

}
