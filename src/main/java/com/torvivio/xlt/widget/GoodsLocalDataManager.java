/*
 * Keeps the selected product ids as one comma-joined string under a single key in a private
 * SharedPreferences file, loaded lazily into a static field on first use. putProductIds moves an
 * id to the end of the list, and removeProductIds drops ids or clears everything. getProductIdsMap
 * turns the string back into an id-to-position lookup.
 */
package com.torvivio.xlt.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.UIUtils;

/**
 * 记录选商品页面选中的数据的类
 */
public class GoodsLocalDataManager {
    private static SharedPreferences prefs;
    private static String prefsFileName = "ids";
    private static String idsKey = "ids";

    public static void clearData() {
        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        }
        prefs.edit().clear().commit();
    }

    //商品id,将所有id,以逗号拼接,比如id1,id2,id3存储起来
    public static String getProductIds(String defaultIds) {
        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        }
        return prefs.getString(idsKey, defaultIds);
    }

    //map,好处的方便建立index
    public static Map<String, Integer> getProductIdsMap() {
        String ids = getProductIds("");
        Map<String, Integer> idsMap = new HashMap<>();
        if (!TextUtils.isEmpty(ids)) {
            String[] idArr = ids.split(",");
            for (int i = 0; i < idArr.length; i++) {
                // A repeated id keeps the index of its last occurrence, e.g. "a,b,a" maps a to 2.
                idsMap.put(idArr[i], i);
            }
        }
        return idsMap;
    }

    //存储到本地前,需要先判断当前id是否已经存在了,已经存在需要进行移除
    public static void putProductIds(String needStoreIds) {
        StringBuilder sb = new StringBuilder();
        //防止重复添加id,先删除后保存
        String storedIds = getProductIds("");
        if (!TextUtils.isEmpty(storedIds)) {
            String[] idArr = storedIds.split(",");
            List idArrList = new ArrayList();
            Collections.addAll(idArrList, idArr);
            // remove(Object) drops only the first matching entry, and the id is then appended, so
            // "a,b,c" plus "b" becomes "a,c,b".
            idArrList.remove(needStoreIds);
            //拼凑本地存在的数据
            String ids = idArrList.toString().replace("[", "").replace("]", "").replace(" ", "");
            sb.append(ids).append(",");
        }
        sb.append(needStoreIds);
        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        }
        Logger.d("最终添加的数据:" + sb.toString());
        //删除首部的逗号
        if (sb.length() != 0 && sb.charAt(0) == ',') {
            // Reached when the list emptied: stored "b" plus "b" builds ",b", which becomes "b".
            sb.delete(0, 1);
        }
        prefs.edit().putString(idsKey, sb.toString()).apply();
    }

    //如果全部选中,则全部清除就行了
    public static void removeProductIds(String rmIds) {
        //拼装移除其中某一项数据
        StringBuilder buffer = new StringBuilder();
        String storedIds = getProductIds("");
        if (!TextUtils.isEmpty(storedIds)) {
            String[] allIds = storedIds.split(",");
            String[] removeIds = rmIds.split(",");
            // Only the counts are compared, so removing two ids from a two-id list clears the file
            // even if the ids differ.
            if (allIds.length == removeIds.length) {
                //全部选中,直接清除所有
                clearData();
            } else {
                List removeList = new ArrayList();
                Collections.addAll(removeList, allIds);
                for (String rmStr : removeIds) {
                    removeList.remove(rmStr);
                }
                buffer = buffer.append(removeList.toString().replace("[", "").replace("]", "").replace(" ", ""));
            }
        }
        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        }
        Logger.d("删除之后最终保存的数据:" + buffer.toString());
        // Also runs after clearData, writing an empty string. An empty stored value likewise ends
        // here with an empty string.
        prefs.edit().putString(idsKey, buffer.toString()).apply();
    }
}
