/*
 * BaseBean whose payload holds a total record count and a list of CollectionProduct, with a helper
 * that picks out the checked products.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionItemModel extends BaseBean<CollectionItemModel.CollectionItem> {

    public static class CollectionItem {

        public int TotalRecords;
        public List<CollectionProduct> Data;

        /**
         * 获取选中的数据源
         *
         * @param collectionProducts 商品条目的集合
         * @return 选中的商品集合
         */
        public ArrayList<CollectionProduct> getSelectedProductList(List<CollectionProduct> collectionProducts) {
            // Returns a new list of the items whose isCheck is true, in input order; a null input
            // gives an empty list, and a null element throws NullPointerException.
            ArrayList<CollectionProduct> selectedList = new ArrayList<>();
            // 遍历选择的选中列表
            if (collectionProducts != null) {
                for (int i = 0; i < collectionProducts.size(); i++) {
                    CollectionProduct collectionProduct = collectionProducts.get(i);
                    if (collectionProduct.isCheck) {
                        selectedList.add(collectionProduct);
                    }
                }
            }

            return selectedList;
        }
    }

}
