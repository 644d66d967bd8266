package com.torvivio.xlt.ui.dialog;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import callback.FileDownloadCallback;

import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;

import utils.FileUtils;
import utils.SystemIntentUtils;
import utils.UIUtils;

/**
 * Download callback bound to one CustomUpdateActivity. It reaches the activity's private state
 * through its static accessors.
 */
class CustomUpdateActivity$1 extends FileDownloadCallback {
    CustomUpdateActivity activity;
    boolean forceUpdate;

    CustomUpdateActivity$1(boolean z, CustomUpdateActivity customUpdateActivity) {
        this.forceUpdate = z;
        this.activity = customUpdateActivity;
    }

    @Override
    public void onStart() {
        Logger.d("开始下载!");
    }

    @Override
    public void onProgress(int progress, long currentSize, long totalSize) {
        // Posted to the main thread because the progress bar may only be changed there.
        UIUtils.runInMainThread(() -> updateProgress(progress));
    }

    private void updateProgress(int progress) {
        CustomUpdateActivity.getProgressBar(activity).setProgress(progress);
    }

    @Override
    public void onDone() {
        Logger.d("下载完成!");
        // Set before update so that, if the install is held back by the permission dialog,
        // returning to the activity tries again.
        CustomUpdateActivity.setNeedInstallOnResume(activity, true);
        activity.update(forceUpdate);
    }

    @Override
    public void onFailure() {
        Logger.d("下载失败!");
        Toast.makeText(this.activity.getApplicationContext(), "请检查是否赋予App,操作您设备存储空间的权限,没有权限无法完成更新!", Toast.LENGTH_LONG).show();
        try {
            SystemIntentUtils.showInstalledAppDetails(this.activity, this.activity.getPackageName());
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        // Swaps the progress view for the install notice and deletes the temp directory, so a
        // partial download is not kept.
        CustomUpdateActivity.getProgressContainer(this.activity).setVisibility(View.GONE);
        CustomUpdateActivity.getInstallContainer(this.activity).setVisibility(View.VISIBLE);
        //删除文件
        FileUtils.deleteAllFiles(Environment.getExternalStorageDirectory().getPath() + UIUtils.getString(R.string.dir_app_temp));
    }
}
