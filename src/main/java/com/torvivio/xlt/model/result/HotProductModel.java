/*
 * Describes a hot-products response whose payload is a list of HotProduct entries, each with
 * product id, name, several image URLs, market and sale prices and a sale count.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class HotProductModel extends BaseBean<List<HotProductModel.HotProduct>> {

    /**
     * Description : 热门商品
     */
    public static class HotProduct {
        public int ProductId;

        public String ProductName;
        public String ThumbnailUrl40;
        public String ThumbnailUrl220;
        public String ImageUrl2;
        public String ImageUrl3;
        public String ImageUrl4;
        public String ImageUrl5;
        public double MarketPrice;
        public double SalePrice;
        public int ShowSaleCounts;

    }
}
