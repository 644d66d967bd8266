/*
 * Checks the server for a newer app version and, when one is needed, opens CustomUpdateActivity
 * with the update details. checkUpdate sends the request through ApiUtils and hands the returned
 * UpdateModel to loadOnlineParamsSuccess, which stores the minimum and newest version codes in
 * preferences and compares them with the installed version code. Only a below-minimum or
 * below-newest version leads to startUpdateActivity, which records the force flag and reformats
 * the notes before launching the screen. showToast controls whether failures and the up-to-date
 * case are shown to the user.
 */
package com.torvivio.xlt.widget;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;

import com.orhanobut.logger.Logger;
import com.torvivio.xlt.api.ApiResponseObjectSubscriber;
import com.torvivio.xlt.api.ApiServiceHelper;
import com.torvivio.xlt.api.ApiUtils;
import com.torvivio.xlt.model.result.UpdateModel;
import com.torvivio.xlt.ui.dialog.CustomUpdateActivity;

import ui.DeepBaseSampleActivity;

import utils.PackageUtils;
import utils.PrefUtils;
import utils.UIUtils;

public class UpdateManager {
    private DeepBaseSampleActivity activity;

    public UpdateManager(DeepBaseSampleActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String formatUpdateContent(String updateContent) {
        // Splits on a literal asterisk, the character class avoiding the regex meaning of *, and
        // puts each piece on its own line: "Fix*Speed" becomes "Fix" and "Speed", each followed by
        // a line separator.
        String[] segments = updateContent.split("[*]");
        StringBuilder result = new StringBuilder();
        for (String value : segments) {
            result.append(value);
            result.append(System.lineSeparator());
        }
        return result.toString();
    }

    /**
     * 启动自定义更新界面
     */
    private void startUpdateActivity(UpdateModel updateModel) {
        // Stores the force flag before launching, and rewrites updateContent in place so the model
        // sent as the "update_data" extra carries the formatted notes.
        PrefUtils.putBoolean("forceUpdate", updateModel.isForceUpdate);
        updateModel.updateContent = formatUpdateContent(updateModel.updateContent);
        Intent intent = new Intent(activity, CustomUpdateActivity.class);
        intent.putExtra("update_data", updateModel);
        activity.startActivity(intent);
    }


    public void checkUpdate(boolean showToast) {
        ApiUtils.request(activity, ApiServiceHelper.getInstance().getApiServer().checkUpdate(),
                false, new ApiResponseObjectSubscriber<UpdateModel>() {
                    @Override
                    public void fail(String errorCode, String errorMsg, String responseString) {
                        Logger.d("更新接口请求失败:" + responseString);
                        if (showToast) {
                            UIUtils.showToastSafe("获取更新失败:" + errorMsg);
                        }
                    }

                    @Override
                    public void success(String msg, UpdateModel response) {
                        // The wrapper's data field holds the actual update parameters; a null
                        // response is ignored without any message.
                        if (response != null) loadOnlineParamsSuccess(response.data, showToast);
                    }
                });
    }


    /**
     * Decides between forced, optional or no update; with minimum 3 and newest 7, installed 2 is
     * forced, installed 5 is optional and installed 7 returns early as already current.
     */
    public void loadOnlineParamsSuccess(UpdateModel params, boolean showToast) {
        PrefUtils.putInt("minVersionCode", params.androidMinVersion);
        PrefUtils.putInt("newVersionCode", params.androidNewVersion);
        /**
         * 最低版本大于当前版本  强制更新
         * 最新版本大于当前版本  提示更新
         * 其它情况 无需更新
         */
        int versionCode = PackageUtils.getVersionCode();
        boolean force = false;
        if (versionCode < params.androidMinVersion) {
            Logger.d("小于最低版本,强制更新");
            force = true;
        } else if (versionCode >= params.androidNewVersion) {
            if (showToast) {
                UIUtils.showToastSafe("当前版本:" + PackageUtils.getVersionName() + " 已是最新版");
            }
            return;
        } else {
            Logger.d("服务端又有新版本");
            force = false;
        }
        // The decision is stored on the model itself so the update screen receives it along with
        // the other fields.
        params.isForceUpdate = force;
        startUpdateActivity(params);
    }
}
