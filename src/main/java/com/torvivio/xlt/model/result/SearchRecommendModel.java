/*
 * Payload of a search-recommendation response: a list of entries, each with an integer ID and a
 * name.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class SearchRecommendModel extends BaseBean<List<SearchRecommendModel.SearchRecommend>> {


    public static class SearchRecommend {

        public int ID;
        public String Name;
    }
}
