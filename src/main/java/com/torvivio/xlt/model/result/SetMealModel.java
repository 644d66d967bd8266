/*
 * Payload listing set-meal items. Each item has a name, a description, a string base price and a
 * list of details, each with its own price and year. Items are equal when their ids match,
 * whatever their other fields hold.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class SetMealModel extends BaseBean<List<SetMealModel.SetMealItem>> {


    public static class SetMealItem {
        public String desc;
        public int id;
        public String name;
        public String priceBase;
        public List<SetMealDetail> detail;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass check means a subclass instance never equals a SetMealItem, unlike the
            // instanceof checks used by the other models.
            if (o == null || getClass() != o.getClass()) return false;

            SetMealItem setMealItem = (SetMealItem) o;

            return id == setMealItem.id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }

    public static class SetMealDetail {
        public int id;
        public String name;
        public String price;
        public int year;
    }
}
