/*
 * Holds the route strings used for page jumps, in two forms. Patterns whose segments start with a
 * colon (such as :type, :id, :phone) name the slots a route fills. The matching _PARAMS strings,
 * and the ones ending in "?name=", are prefixes to which a caller appends a value. The pagetype
 * numbers 1 to 7 written into the _PARAMS strings equal the SIMPLE_PAGE_ values in TagInterface,
 * so a change on one side must be made on the other.
 */
package com.torvivio.xlt.constants;

import com.torvivio.xlt.R;

/**
 * 描述：路由跳转常量
 */

public class RouteConstant {

    /*主页面 id*/
    public static final String ROUTE_MAIN = "main/:topage";
    /**
     * Each of these fills the :topage slot of ROUTE_MAIN with the id of a tab's button. Only the id
     * differs between the three.
     */
    public static final String ROUTE_MAIN_HOME = "main/" + R.id.rb_home;
    public static final String ROUTE_MAIN_CART = "main/" + R.id.rb_message;
    public static final String ROUTE_MAIN_MIME = "main/" + R.id.rb_mime;

    /*发起页 type*/
    public static final String ROUTE_LOGIN_CAPTCHA = "login/captcha/pagetype/:type";
    /**
     * Unlike most _PARAMS values this one is already complete: it ends in page type 1, the value
     * of SIMPLE_PAGE_NO_PASSWORD_LOGIN, so there is nothing left to append.
     */
    public static final String ROUTE_LOGIN_CAPTCHA_PARAMS = "login/captcha/pagetype/1";//拼接type
    /*发起页注册*/
    public static final String ROUTE_REGISTER_INPUT = "register/pagetype/:type";
    public static final String ROUTE_REGISTER_INPUT_PARAMS = "register/pagetype/2";//拼接type
    /*注册完成*/
    public static final String ROUTE_REGISTER_COMPLETE = "register/pagetype/:type/phone/:phone";
    /**
     * The caller appends the phone number, giving "register/pagetype/3/phone/<phone>", which fills
     * both slots of ROUTE_REGISTER_COMPLETE with type 3.
     */
    public static final String ROUTE_REGISTER_COMPLETE_PARAMS = "register/pagetype/3/phone/";//拼接phone
    /*绑定手机*/
    public static final String ROUTE_BIND_PHONE = "bind/pagetype/:type";
    public static final String ROUTE_BIND_PHONE_PARAMS = "bind/pagetype/4";//拼接type
    /*找回密码*/
    public static final String ROUTE_FIND_PWD = "findpwd/pagetype/:type";
    public static final String ROUTE_FIND_PWD_PARAMS = "findpwd/pagetype/5";//拼接type
    public static final String ROUTE_FIND_PWD_TYPE_INPUT_VERIFY_CODE = "findpwd/pagetype/:type/phone/:phone";
    public static final String ROUTE_FIND_PWD_TYPE_INPUT_VERIFY_CODE_PARAMS = "findpwd/pagetype/6/phone/";//拼接phone
    /**
     * Page type 7 reuses the pattern of ROUTE_FIND_PWD_TYPE_INPUT_VERIFY_CODE, and no separate
     * pattern exists for it, so only the type value (6 or 7) tells the two pages apart.
     */
    public static final String ROUTE_FIND_PWD_TYPE_COMPLETE_PARAMS = "findpwd/pagetype/7/phone/";//拼接phone

    public static final String ROUTE_LOGIN = "login";
    public static final String ROUTE_CART = "cart";

    /*发票*/
    public static final String ROUTE_INVOICE = "invoice";
    /*商品详情*/
    public static final String ROUTE_PRODUCT = "products/:id";
    public static final String ROUTE_PRODUCTS = "products";
    /**
     * Appending a product id, e.g. "products/123", fits ROUTE_PRODUCT; ROUTE_PRODUCTS has no id
     * segment.
     */
    public static final String ROUTE_PRODUCT_PARAMS = "products/";//传入id
    /*搜索*/
    public static final String ROUTE_SEARCH = "search";
    /**
     * The query name here is the same string as TagInterface.SEARCH_KEY_WORD.
     */
    public static final String ROUTE_SEARCH_PARAM = "search?keyword=";//传keyword

    /*H5 提交订单*/
    public static final String ROUTE_CONFIRM_ORDER_DEF = "firmorder/:type/:id/:buynum";
    /**
     * The type segment is left empty, so the caller adds the id and buy number segments straight
     * after "firmorder//". The prefixes below put a named type in that segment instead.
     */
    public static final String CONFIRM_ORDER_TYPE_CART = "firmorder//";//提交订单出来的购物车
    public static final String CONFIRM_ORDER_TYPE_SIGNBUY = "firmorder/signbuy/";//提交订单直接购物车
    public static final String CONFIRM_ORDER_TYPE_GROUPBUY = "firmorder/groupbuy/";//拼团提交订单
    public static final String CONFIRM_ORDER_TYPE_PRESALE = "firmorder/presale/";//预售提交订单
    public static final String CONFIRM_ORDER_TYPE_COUNTDOWN = "firmorder/countdown/";//秒杀出来的订单
    public static final String CONFIRM_ORDER_TYPE_FIGHTGROUP = "firmorder/fightgroup/";//团购提交订单

    public static final String ROUTE_REQUEST_REFUND = "orders/refund/requestrefund";
    public static final String ROUTE_REFUND_DETAIL = "orders/refund/refunddetail";
    public static final String ROUTE_REFUND_DETAIL_SEND_SHIP = "orders/refund/refunddetail/sendship";
    public static final String ROUTE_CHOICE_REFUND_TYPE = "orders/refund/choicerefundtype";
    public static final String ROUTE_REQUEST_REFUND_TIME_OUT = "orders/refund/requestrefund/timeout";
    public static final String ROUTE_ORDER_CHECK_EXPRESS = "logistics";
    public static final String ROUTE_RETURN_DETAIL = "orders/refund/returndetail";

    /*优惠券*/
    public static final String ROUTE_CANUSE_COUPON_LIST = "canusecouponlist";



    /*我 下面的点击事件*/
    public static final String MINE_GIFTCARD = "mine/giftcard";//礼品卡
    public static final String MINE_TO_FRIEND = "mine/tofriend";//邀请好友
    public static final String MINE_FRIEND = "mine/friend";//我的好友
    public static final String MINE_BALANCE = "mine/balance";//我的余额

    public static final String MINE_COUPONCORE = "mine/couponcore";//优惠券界面

    public static final String ROUTE_USER_TRAVEL_LIST = "user/travel";//用户足迹
    /**
     * Same string as ROUTE_USER_SAGE_CENTER_MODIFY_USER_PWD; which password is changed depends
     * only on the type value the caller appends.
     */
    public static final String ROUTE_USER_SAGE_CENTER_MODIFY_SAFE_PWD = "user/safecenter/modify?type=";//修改支付密码，传type
    public static final String ROUTE_USER_SAGE_CENTER_MODIFY_USER_PWD = "user/safecenter/modify?type=";//修改用户密码 传type
    public static final String ROUTE_USER_SAGE_CENTER_MODIFY_PWD = "user/safecenter/modify";//修改用户支付密码

    /*订单点击*/
    public static final String ROUTE_PAY = "pay";
    public static final String ROUTE_PAY_PARAMS = "pay?orderid=";//传入订单id 参数
    public static final String ROUTE_PAY_SUCCESS = "paysuccess";
    public static final String ROUTE_PAY_SUCCESS_PARAMS = "paysuccess?orderid=";//传入订单id 参数

    public static final String ROUTE_H5 = "h5";
    public static final String ROUTE_H5_PARAMS = "h5?url=";

    /*公用参数*/
    public static final String ROUTE_ID = "id";
    /**
     * Together with ROUTE_ID just above, these are the slot names used after the colon in patterns
     * such as "products/:id" and "register/pagetype/:type".
     */
    public static final String ROUTE_TYPE = "type";

}
