/*
 * Payload listing travel items. getLocalSortData reorders that list by positions stored locally in
 * GoodsLocalDataManager. Items compare and hash by PID alone, so two entries with the same PID
 * count as one in sets and list lookups.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;
import com.torvivio.xlt.widget.GoodsLocalDataManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class TravelListModel extends BaseBean<List<TravelListModel.TravelListItem>> {

    /**
     * Sorts data in place and returns that same list. Each item's srotIndex is looked up by PID,
     * the list is sorted ascending, then reversed so the highest index comes first; for example,
     * indexes 3, 1, 2 end as 3, 2, 1.
     */
    public List<TravelListItem> getLocalSortData(){
        Map<String, Integer> productIdsMap = GoodsLocalDataManager.getProductIdsMap();
        for (TravelListItem item : data) {
            // Every item's PID needs an entry in the map, since the comparator calls compareTo on
            // srotIndex.
            item.srotIndex = productIdsMap.get(item.PID);
        }
        Collections.sort(data, new Comparator<TravelListItem>() {
            @Override public int compare(TravelListItem item1, TravelListItem item2) {
                return item1.srotIndex.compareTo(item2.srotIndex);
            }
        });
        Collections.reverse(data);
        return data;
    }

    public static class TravelListItem {
        public Integer srotIndex;
        public String PID;
        public String Image;
        public double MarketPrice;
        public double SalePrice;
        public String ProductName;
        public boolean IsValid;
        public boolean isCheck;
        public boolean isEditMode;
        @Override  public String toString() {
            return PID;
        }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TravelListItem)) return false;

            TravelListItem that = (TravelListItem) o;

            return PID != null ? PID.equals(that.PID) : that.PID == null;

        }

        @Override public int hashCode() {
            return PID != null ? PID.hashCode() : 0;
        }
    }



}
