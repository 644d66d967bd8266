/*
 * Shows an app update prompt built from an UpdateModel passed in the UPDATE_DATA extra, and
 * carries out the update. With no sourceUrl, the confirm button opens the market page for this
 * package. Otherwise it downloads the APK into a temporary folder on external storage, shows
 * progress, and then installs it through update and installApk. The needInstallOnResume flag, set
 * when the download finishes, makes onResume and onRestart call update again, so coming back from
 * the install-permission settings retries the install. A forced update hides the cancel button,
 * and back press sends the user home instead of closing.
 */
package com.torvivio.xlt.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import callback.FileDownloadCallback;

import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;
import com.torvivio.xlt.api.ApiUtils;
import com.torvivio.xlt.model.result.UpdateModel;

import java.io.File;

import utils.FileUtils;
import utils.PackageUtils;
import utils.PrefUtils;
import utils.StatusBarUtil;
import utils.SystemIntentUtils;
import utils.UIUtils;

import widget.view.numberProgressbar.NumberProgressBar;

public class CustomUpdateActivity extends Activity {
    /**
     * Set in initView from the intent; the click handlers and resume checks all read it.
     */
    private UpdateModel updateModel;
    public static final String UPDATE_DATA = "update_data";
    /**
     * Set only when a download starts; update reads it, and update is reached only after onDone
     * has set needInstallOnResume.
     */
    private String apkPath;
    private View progressContainer;
    private View installContainer;
    private NumberProgressBar progressBar;
    /**
     * Set in onDone; while true, onResume and onRestart call update.
     */
    private boolean needInstallOnResume;

    private void onCancelClick(View v) {
        closeActivity();
    }

    private void onConfirmClick(View v) {
        // The current version name is stored before either update path runs.
        PrefUtils.putString("lastVersionName", PackageUtils.getVersionName());
        Intent intent;
        if (TextUtils.isEmpty(updateModel.sourceUrl)) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            // If no app handles the market link, a toast is shown and nothing is started.
            if (intent.resolveActivity(getPackageManager()) == null) {
                UIUtils.showToastSafe("没有安装应用市场,无法完成更新!");
                return;
            }
        } else {
            // The APK goes into the temporary folder, with progress shown, and is installed when done.
            apkPath = Environment.getExternalStorageDirectory().getPath() + UIUtils.getString(R.string.dir_app_temp) + Uri.parse(updateModel.sourceUrl).getLastPathSegment();
            progressContainer.setVisibility(View.VISIBLE);
            // The file name is the URL's last path segment, e.g. a URL ending in /files/app.apk
            // writes app.apk into the temp folder.
            ApiUtils.download(updateModel.sourceUrl, new File(apkPath), new FileDownloadCallback() {
                // The callback captures the activity and the force flag when it is created, for
                // use in later callbacks.
                CustomUpdateActivity activity = CustomUpdateActivity.this;
                boolean forceUpdate = updateModel.isForceUpdate;
                @Override
                public void onStart() {
                    Logger.d("开始下载!");
                }

                @Override
                public void onProgress(int progress, long currentSize, long totalSize) {
                    // Progress is posted to the main thread so the progress bar is only updated
                    // there.
                    UIUtils.runInMainThread(() -> updateProgress(progress));
                }

                private void updateProgress(int progress) {
                    activity.progressBar.setProgress(progress);
                }

                @Override
                public void onDone() {
                    Logger.d("下载完成!");
                    // The flag is set before update, so if the install waits on the permission
                    // dialog, the next resume retries it.
                    activity.needInstallOnResume = true;
                    activity.update(forceUpdate);
                }

                @Override
                public void onFailure() {
                    Logger.d("下载失败!");
                    Toast.makeText(this.activity.getApplicationContext(), "请检查是否赋予App,操作您设备存储空间的权限,没有权限无法完成更新!", Toast.LENGTH_LONG).show();
                    try {
                        // Opens this app's details screen so storage permission can be granted;
                        // any exception there is only logged.
                        SystemIntentUtils.showInstalledAppDetails(this.activity, this.activity.getPackageName());
                    } catch (Exception e) {
                        Logger.d(e.getMessage());
                    }
                    // Swaps the progress bar for the install notice, then empties the whole temp
                    // folder, not just the partial APK.
                    this.activity.progressContainer.setVisibility(View.GONE);
                    this.activity.installContainer.setVisibility(View.VISIBLE);
                    //删除文件
                    FileUtils.deleteAllFiles(Environment.getExternalStorageDirectory().getPath() + UIUtils.getString(R.string.dir_app_temp));
                }
            });
            // Returning here skips startActivity, which only serves the market branch.
            return;
        }
        startActivity(intent);
    }

    private void closeActivity() {

        finish();

    }

    public void initView() {
        final View rootView = View.inflate(this, R.layout.layout_v51_update_dialog, null);
        setContentView(rootView);
        StatusBarUtil.transStatusBarOnly(this);
        updateModel = getIntent().getParcelableExtra(UPDATE_DATA);
        ((TextView) rootView.findViewById(R.id.update_dialog_version_name)).setText(updateModel.updateTitle);
        ((TextView) rootView.findViewById(R.id.update_dialog_version_info)).setText(updateModel.updateContent);
        final Button cancelUpdateBtn = rootView.findViewById(R.id.update_dialog_no_update_btn);
        progressContainer = rootView.findViewById(R.id.rl_progress);
        progressBar = progressContainer.findViewById(R.id.npb_pgb);
        installContainer = rootView.findViewById(R.id.rl_install_notice);
        cancelUpdateBtn.setText(updateModel.cancleBtnTitle);
        if (updateModel.isForceUpdate) {
            cancelUpdateBtn.setVisibility(View.GONE);
        }
        Button okUpdateBtn = rootView.findViewById(R.id.update_dialog_but_update_btn);
        okUpdateBtn.setText(updateModel.okBtnTitle);
        cancelUpdateBtn.setOnClickListener(this::onCancelClick);
        okUpdateBtn.setOnClickListener(this::onConfirmClick);
    }

    public void installApk(Context context, String downloadPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File downloadFile = new File(downloadPath);
        Logger.i("安装路径==" + downloadPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, getPackageName() + ".file.provider", downloadFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(downloadFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        //屏蔽回退事件，改为回到桌面
        SystemIntentUtils.showHome(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On a restart this runs before onResume, which checks the same flag.
        if (needInstallOnResume) {
            update(updateModel.isForceUpdate);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needInstallOnResume) {
            update(updateModel.isForceUpdate);
        }
    }

    /**
     * Returns quietly if the APK is missing. From Android 8.0 the app needs permission to install
     * unknown apps. Without it, a non-cancelable dialog offers to open that settings page for this
     * package; with it, or on older versions, installApk starts the system installer.
     */
    public void update(boolean isForceUpdate) {
        if (!new File(apkPath).exists()) {
            Logger.d("安装文件不存在");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (!installAllowed) {
                // The left button dismisses and opens the settings page and the right one only
                // dismisses; on return, onResume calls update again while the flag is set.
                SimpleDialogManager.getInstance().showSimpleDialog(this, "安装应用需要打开安装未知来源应用权限，请去设置中开启权限", "", "确认", "取消", false, new SimpleDialogManager.DialogOnLickListener() {
                    @Override
                    public void onLeftButtonClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        Uri packageURI = Uri.parse("package:" + UIUtils.getPackageName(UIUtils.getContext()));
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        //跳转手动设置未知来源app
                        startActivityForResult(intent, 10086);
                    }

                    @Override
                    public void onRightButtonClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                Logger.d("8.0手机已经拥有安装未知来源应用的权限，直接安装！");
                installApk(this, apkPath);
            }

        } else {
            installApk(this, apkPath);


        }
    }


}
