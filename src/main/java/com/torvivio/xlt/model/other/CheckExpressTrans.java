/*
 * Carries the data for a logistics view, either built directly or restored from a Bundle in which
 * every field, the flag included, is stored as a string.
 */
package com.torvivio.xlt.model.other;

import android.os.Bundle;
import android.text.TextUtils;

import utils.NetUtils;

/**
 * 描述：查看物流传输的数据
 */

public class CheckExpressTrans {

    /**
     * Leaves expressId, hasAddressInfo and the address fields null.
     */
    public CheckExpressTrans(String orderId, String expressCompanyAbb, String expressCompanyName) {
        this.orderId = orderId;
        ExpressCompanyAbb = expressCompanyAbb;
        ExpressCompanyName = expressCompanyName;
    }

    public CheckExpressTrans() {
    }


    public String orderId;//订单id (带点的就传这个)
    public String expressId;//物流单号 (不带点的才传这个)
    public String ExpressCompanyAbb;//物流简称
    public String ExpressCompanyName;//物流公司全称
    public Boolean hasAddressInfo;//是否包含 以下内容 (待发货没有物流的传这个)
    public String address;////收货人地址 hasAddressInfo为true时出现该字段值  (待发货没有物流的传这个)
    public String receiver;////收货人姓名 hasAddressInfo为true时出现该字段值  (待发货没有物流的传这个)
    public String receiverPhone;////收货电话 hasAddressInfo为true时出现该字段值  (待发货没有物流的传这个)

    /**
     * Ignores this object's own fields and builds a new object from the bundle. It returns null
     * for a null bundle, and keys that are missing leave their fields null.
     */
    public CheckExpressTrans getTransData(Bundle bundle) {
        CheckExpressTrans result = null;
        String hasAddressInfoS = "";
        if (bundle != null) {
            result = new CheckExpressTrans();
            result.orderId = bundle.getString("orderId");
            result.expressId = bundle.getString("expressId");
            result.ExpressCompanyAbb = bundle.getString("ExpressCompanyAbb");
            result.ExpressCompanyName = bundle.getString("ExpressCompanyName");
            hasAddressInfoS = bundle.getString("hasAddressInfo");
            // hasAddressInfo stays null when the key is absent or empty; otherwise parseBoolean
            // gives true only for "true" in any letter case, so "1" gives false.
            if (!TextUtils.isEmpty(hasAddressInfoS)) {
                result.hasAddressInfo = Boolean.parseBoolean(hasAddressInfoS);
            }
            result.address = bundle.getString("address");
            result.receiver = bundle.getString("receiver");
            result.receiverPhone = bundle.getString("receiverPhone");
        }
        return result;
    }

    @Override
    public String toString() {
        return NetUtils.getInstance().getGetRequestParamsByJson(this);
    }
}
