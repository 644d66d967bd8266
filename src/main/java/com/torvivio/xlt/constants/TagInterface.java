/*
 * Collects shared keys and codes: the numeric page types for the login, register, bind and
 * find-password flows, and the parameter names a category list passes to search. It also holds the
 * event ids and parameter names for data counting, and an error code handled on a particular page.
 * The page type values are the numbers embedded in RouteConstant's pagetype routes.
 */
package com.torvivio.xlt.constants;

/**
 * 描述：全局Tag等
 */

public interface TagInterface {

    /*登录页面的type*/
    int SIMPLE_PAGE_NO_PASSWORD_LOGIN = 1;
    int SIMPLE_PAGE_REGIST_INPUT = 2;
    int SIMPLE_PAGE_REGIST_COMPLETE = 3;
    int SIMPLE_PAGE_BIND_PHONE = 4;
    int SIMPLE_PAGE_FIND_PASSWORD_INPUT_PHONE_NUM = 5;
    int SIMPLE_PAGE_FIND_PASSWORD_INPUT_VERIFY_CODE = 6;
    /**
     * Pages 6 and 7 share one route pattern, so this value alone marks the completion page.
     */
    int SIMPLE_PAGE_FIND_PASSWORD_COMPLETE = 7;

    /*搜索页*/
    String SEARCH_KEY_WORD = "keyword";

    /*分类中的列表按钮 点击直接 搜索 携带参数*/
    String CATE_LIST_CATE_ID = "categoryId";//分类id
    String CATE_LIST_TAG_ID = "TagIds";//标签id
    String CATE_LIST_COUPON_ID = "couponid";//优惠券id
    String CATE_LIST_SORT_BY = "sortBy";//排序条件
    String CATE_LIST_SORT_ORDER = "sortOrder";//排序升降序
    /**
     * Same string as SEARCH_KEY_WORD above.
     */
    String CATE_LIST_KEY_WORD = "keyword";//搜索关键字

    String CATE_TITLE_NAME = "titleName";//分类二级界面 标题

    /*统计数据 count*/
    interface DataCount {
        /**
         * Every value in this group is a Chinese label rather than a short code, so editing a
         * value changes the identifier itself.
         */
        String ID_WECHAT_LOGIN = "微信登录";
        String ID_NO_PWD_LOGIN = "免密登录";
        String ID_NAME_PWD_LOGIN = "账号密码登录";

        String ID_BUY_IMM = "立即购买跳转下单";
        String ID_GOODS_ADD_CART = "商品添加购物车";
        String ID_CART_2SUBMIT_ORDER = "购物车提交订单";
        String ID_SUBMIT_ORDER = "提交订单";
        String ID_PAY_SUCCESS = "支付完成";
        String ID_GET_COUPON = "领取优惠券";
        String ID_REGISTER_SUCCESS = "注册成功";
        String ID_COLLECTION = "收藏商品";
        String ID_COLLECTION_CANCEL = "取消收藏商品";
        String ID_REFUND_REQUEST = "未发货申请退款";
        String ID_RETURN_REQUEST = "已发货申请退款";
        String ID_CHECK_GOODS = "查看商品";

        String USER_ID = "用户id";
        String PHONE_NUM = "手机号码";
        String ACCOUNT = "账号";
        String GOODS_ID = "商品id";
        String GOODS_SKU_ID = "商品skuid";
        String GOODS_SKU_COUNT = "商品数量";
        String GOODS_SKU_IDS = "商品skuid集合";
        String GOODS_NAME = "商品名称";
        String ORDER_ID = "订单id";
        String ORDER_PRICE = "订单金额";
        String PAY_TYPE = "付款渠道";
        String ALIPAY = "支付宝";
        String BANK_CARD = "银行卡";
        String COUPON_ID = "优惠券id";
        String COUPON_NAME = "优惠券name";
        String COLLECTION_ID = "收藏商品id";
        String REFUND_FOR = "退款到";
    }

    /*错误code*/
    String ERROR_CODE = "errorCode";

    /*错误码返回  在特定页面处理*/
    interface ErrorCodeMain {
        /*手机号已被绑定*/
        String BIND_PHONE_EXIST = "215";
    }
}
