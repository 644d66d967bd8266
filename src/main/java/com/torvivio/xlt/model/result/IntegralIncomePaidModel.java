/*
 * Payload of the points income and spending response: point balance, its money equivalent, a total
 * record count and the IntegralIncomePaidItem rows.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

/**
 * 积分收入支出数据解析model
 */

public class IntegralIncomePaidModel extends BaseBean<IntegralIncomePaidModel.IntegralIncomePaid> {

    public static class IntegralIncomePaid {
        public int Points;
        public double ToMoney;//折合金额
        public int TotalRecords;
        public List<IntegralIncomePaidItem> list;
    }
}
