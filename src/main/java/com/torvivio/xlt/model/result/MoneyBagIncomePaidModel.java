/*
 * Payload holding two lists of MoneyBagIncomeItem rows, a total record count and two splittin
 * amounts.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class MoneyBagIncomePaidModel extends BaseBean<MoneyBagIncomePaidModel.MoneyBagIncomePaid> {

    public static class MoneyBagIncomePaid {
        public List<MoneyBagIncomeItem> Income;
        public List<MoneyBagIncomeItem> List;
        public int TotalRecords;//总条数
        //可用积分
        public double UseSplittin;
        public double AllSplittin;

    }
}
