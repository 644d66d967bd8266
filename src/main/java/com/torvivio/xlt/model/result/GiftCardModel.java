/*
 * Holds two lists, Gift and Shuff, typed through BaseBean's parameter. GiftBaseBeen and
 * ShuffBaseBeen declare identical fields but are separate classes with no shared supertype beyond
 * Object, so an element of one list can't be added to the other. Neither overrides equals, so list
 * lookups compare by identity.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class GiftCardModel extends BaseBean<GiftCardModel.DataBean> {

    public static class DataBean {
        public List<GiftBaseBeen> Gift;
        public List<ShuffBaseBeen> Shuff;

        public static class GiftBaseBeen {

            /**
             * Img is typed Object, so code reading it must check its runtime type before use.
             */
            public Object Img;
            public int ID;
            public int ShowPrice;
            public int Price;
            public int SaleStatus;
            public String CreatTime;
            public boolean Recommend;
            public int RowNumber;
            public int SaleCounts;
        }

        public static class ShuffBaseBeen {

            public Object Img;
            public int ID;
            public int ShowPrice;
            public int Price;
            public int SaleStatus;
            public String CreatTime;
            public boolean Recommend;
            public int RowNumber;
            public int SaleCounts;

        }
    }
}
