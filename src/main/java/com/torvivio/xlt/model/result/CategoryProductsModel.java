/*
 * BaseBean whose payload holds a RecordCount and a List of ProductModel; toString prints both,
 * with each product shown by its own toString.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class CategoryProductsModel extends BaseBean<CategoryProductsModel.CategoryResult>{

    public static class CategoryResult{
        public int RecordCount;
        public List<ProductModel> List;

        @Override
        public String toString() {
            return "CategoryResult{" +
                    "RecordCount=" + RecordCount +
                    ", List=" + List +
                    '}';
        }
    }
}
