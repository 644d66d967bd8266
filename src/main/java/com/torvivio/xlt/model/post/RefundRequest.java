package com.torvivio.xlt.model.post;

//退款申请
public class RefundRequest {

    //售后类型
    public interface AfterSaleType {
        //仅退款
        String AFTER_SALE_TYPE_JUST_MONEY = "1";
    }
}
