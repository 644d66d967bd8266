/*
 * BaseBean whose payload reports a cart TotalMoney and Quantity, both as strings, and SkuQuantity
 * as an int; toString prints all three fields.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

public class CartAddModel extends BaseBean<CartAddModel.CartAdd>{

    public static class CartAdd{
        public String TotalMoney;
        public String Quantity;
        public int SkuQuantity;

        @Override
        public String toString() {
            return "CartAdd{" +
                    "TotalMoney='" + TotalMoney + '\'' +
                    ", Quantity='" + Quantity + '\'' +
                    ", SkuQuantity=" + SkuQuantity +
                    '}';
        }
    }
}
