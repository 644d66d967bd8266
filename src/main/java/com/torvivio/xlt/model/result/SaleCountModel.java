/*
 * Payload of a sales-count response: a total Sales figure as a double plus a list of SalesItem
 * rows whose values are strings.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class SaleCountModel extends BaseBean<SaleCountModel.SaleCount> {



    public static class SaleCount {
        public double Sales;
        public List<SalesItem> SalesList;
    }
}
