/*
 * Keeps the search history as one comma-joined string under the key "keyword" in the private
 * "search" SharedPreferences file. Each method opens that file lazily through the shared static
 * preferences field, so UIUtils.getContext() must be usable on the first call. putKeyword moves a
 * keyword to the end of the string, getKeywordsList splits it back into non-empty entries,
 * removeKeywords drops listed entries and clearData wipes the whole file.
 */
package com.torvivio.xlt.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import utils.UIUtils;

public class SearchLocalDataManager {
    private static SharedPreferences preferences;
    private static String prefsName = "search";
    private static String keywordKey = "keyword";

    public static void clearData() {
        if (null == preferences) {
            preferences = UIUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // Uses commit, so the clear is written synchronously and its boolean result can be logged;
        // the other writers use apply instead.
        boolean commitResult = preferences.edit().clear().commit();
        Logger.d("清空" + prefsName + ".xml中的结果:" + commitResult);
    }

    public static String getKeywords(String defaultKeyword) {
        if (null == preferences) {
            preferences = UIUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return preferences.getString(keywordKey, defaultKeyword);
    }

    public static List<String> getKeywordsList(String defaultKeywords) {
        List<String> list = new ArrayList<>();
        if (null == SearchLocalDataManager.preferences) {
            SearchLocalDataManager.preferences = UIUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // Keywords are split on "," and empty pieces dropped, so a stored "a,,b" yields [a, b]; a
        // keyword that itself contains a comma comes back as two entries.
        String keywords = SearchLocalDataManager.preferences.getString(keywordKey, defaultKeywords);
        if (!TextUtils.isEmpty(keywords)) {
            String[] keys = keywords.split(",");
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    list.add(key);
                }
            }
        }
        return list;
    }

    /***
     * 添加一个新的搜索关键字,全部关键字使用","拼接
     * @param keyword
     */
    public static void putKeyword(String keyword) {
        StringBuilder builder = new StringBuilder();
        String oldKeywords = getKeywords("");
        if (!TextUtils.isEmpty(oldKeywords)) {
            String[] keys = oldKeywords.split(",");
            List<String> list = new ArrayList<>();
            Collections.addAll(list, keys);
            // Removes the first earlier copy of the keyword so it is appended once, at the end:
            // stored "a,b,c" plus "b" becomes "a,c,b", making the last entry the newest.
            list.remove(keyword);
            // Joined with "," alone, so spaces inside keywords are kept.
            builder.append(TextUtils.join(",", list));
            builder.append(",");
        }
        builder.append(keyword);
        if (null == preferences) {
            preferences = UIUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // Strips the comma left when the old list held only this keyword: stored "b" plus "b"
        // builds ",b" and ends as "b".
        if (builder.length() != 0 && builder.charAt(0) == ',') {
            builder.delete(0, 1);
        }
        Logger.d("最终添加的搜索数据:" + builder.toString());
        preferences.edit().putString(keywordKey, builder.toString()).apply();
    }

    public static void removeKeywords(String removeKeywords) {
        StringBuilder builder = new StringBuilder();
        String oldKeywords = getKeywords("");
        if (!TextUtils.isEmpty(oldKeywords)) {
            String[] oldKeys = oldKeywords.split(",");
            // Several keywords can be removed in one call by passing them comma-separated.
            String[] deleteKeys = removeKeywords.split(",");
            // Removing every stored keyword clears everything. An empty string is still written
            // afterwards.
            if (oldKeys.length == deleteKeys.length && Arrays.asList(deleteKeys).containsAll(Arrays.asList(oldKeys))) {
                clearData();
            } else {
                List<String> list = new ArrayList<>();
                Collections.addAll(list, oldKeys);
                for (String deleteKey : deleteKeys) {
                    // Each delete key removes only one matching entry, so a keyword stored twice
                    // must be named twice to disappear.
                    list.remove(deleteKey);
                }
                builder.append(TextUtils.join(",", list));
            }
        }
        if (null == preferences) {
            preferences = UIUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        Logger.d("删除之后最终保存的数据:" + builder.toString());
        // The result is written even when nothing was stored before, leaving an empty string under
        // the key.
        preferences.edit().putString(keywordKey, builder.toString()).apply();
    }
}
