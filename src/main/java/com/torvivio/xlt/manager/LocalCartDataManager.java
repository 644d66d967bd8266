/*
 * Keeps one object in memory and mirrors it as JSON in cart.dat under the app's files directory,
 * through the single instance. Saving sets the memory copy and then writes the file. Reading
 * returns the memory copy if set, otherwise parses the file with fastjson and caches the result.
 * Clearing drops the memory copy and deletes the file.
 */
package com.torvivio.xlt.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;

import java.io.File;

import utils.FileUtils;

public class LocalCartDataManager {

    private static volatile LocalCartDataManager instance = new LocalCartDataManager();

    private LocalCartDataManager() {
    }

    public static LocalCartDataManager getInstance() {
        if (instance == null) {
            synchronized (LocalCartDataManager.class) {
                if (instance == null) {
                    instance = new LocalCartDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清除 购物车数据
     */
    public boolean clearLocalCartInfoData(Context context) {
        // The cache is dropped first so later reads cannot return the old object; delete returns
        // false if the file was absent.
        cachedUserInfo = null;
        File file = new File(context.getFilesDir(), "/cart.dat");
        return file.delete();
    }

    /*缓存数据*/
    Object cachedUserInfo = null;

    /**
     * 获取 用户信息
     *
     * @param context
     */
    @NonNull
    public <T> T getUserInfoData(Context context, Class<T> clazz) {
        // The cached object is returned without checking it against clazz, so callers must all use
        // the type the cache holds.
        if (cachedUserInfo != null) {
            Logger.d("读取内存缓存数据:" + cachedUserInfo);
            return (T) cachedUserInfo;
        }
        File file = new File(context.getFilesDir(), "/cart.dat");
        String jsonFileText = FileUtils.file2String(file);
        if (TextUtils.isEmpty(jsonFileText)) {
            Logger.d("数据异常为空!");
            return null;
        }
        Logger.json("本地读取的文本:" + jsonFileText);
        T cartInfoBean = JSON.parseObject(jsonFileText, clazz);
        cachedUserInfo = cartInfoBean;
        return cartInfoBean;
    }

    /*保存用户信息*/
    public <T> T saveUserInfoData(Context context, T data) {
        // The memory copy is set before writing and stays even if the write fails; the write
        // result is only logged.
        cachedUserInfo = data;
        String jsonSave = JSON.toJSONString(data);
        boolean isSaveSuccess = FileUtils.writeFile(jsonSave, context.getFilesDir().getAbsolutePath() + "/cart.dat", false);
        Logger.t("持久存储的文本: \n" + "保存结果:" + isSaveSuccess).json(jsonSave);
        return data;
    }

}
