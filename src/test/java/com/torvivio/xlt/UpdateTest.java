/*
 * Robolectric tests of the update flow, in which MainActivity's check on start opens
 * CustomUpdateActivity when the served version is newer. The dialog's buttons lead to a download
 * into xlt/temp on external storage, an install intent, the app market, the settings pages or
 * home. serveUpdate rewrites a copy of the update data and restarts the server with it, and
 * openDialog waits for the dialog intent and builds the dialog. started picks intents out of a
 * shadow's started list by class or by action. Each test uses fresh temporary data and clears
 * FileProvider's cached roots first.
 */
package com.torvivio.xlt;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.torvivio.xlt.ui.dialog.CustomUpdateActivity;
import com.torvivio.xlt.ui.main.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.PrefUtils;

import widget.view.numberProgressbar.NumberProgressBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check, its dialog, the download and the install. */
public class UpdateTest extends AppTestBase {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * The download folder; the install URI below ends in its path, xlt/temp/app.apk, under the
     * provider's external root.
     */
    private final File tempDir = new File(Environment.getExternalStorageDirectory(), "xlt/temp");

    /** FileProvider keeps its roots for the process; each test here has its own storage folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reaches the private static sCache field by reflection; if the library renames it,
        // getDeclaredField throws and every test here fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Restarts the server stand-in with these values in its update data. */
    private void serveUpdate(int newVersion, int minVersion, String sourceUrl) throws Exception {
        // Files.copy throws when the target exists, so this may run only once per test; the
        // TemporaryFolder rule gives each test a new empty root.
        for (File f : new File("stubs/server/data").listFiles()) {
            Files.copy(f.toPath(), new File(data.getRoot(), f.getName()).toPath());
        }
        File file = new File(data.getRoot(), "update.json");
        // Feature.OrderedField keeps the keys in file order when the object is written back.
        JSONObject update = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        // For example, serveUpdate(2, 2, ...) yields a dialog without a cancel button, while
        // serveUpdate(1, 1, ...) yields no dialog at all.
        update.put("androidNewVersion", newVersion);
        update.put("androidMinVersion", minVersion);
        update.put("sourceUrl", sourceUrl);
        Files.write(file.toPath(), update.toJSONString().getBytes(StandardCharsets.UTF_8));
        restartServer(data.getRoot());
    }

    /** Starts the main page with its permissions, whose silent check opens the update dialog. */
    private static MainActivity openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ActivityController<CustomUpdateActivity> openDialog() throws Exception {
        MainActivity main = openMain();
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] found = new Intent[1];
        assertTrue(AppStart.runUntil(() -> (found[0] = started(main, CustomUpdateActivity.class.getName())) != null, 5000));
        return Robolectric.buildActivity(CustomUpdateActivity.class, found[0]).setup();
    }

    /** The next started activity whose component or action is the given one, skipping others. */
    private static Intent started(Activity from, String what) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            // An explicit intent is matched by its class name and an implicit one by its action;
            // intents that don't match are consumed.
            if (what.equals(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private static String text(CustomUpdateActivity dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int progress(CustomUpdateActivity dialog) throws Exception {
        // The bar's private progress field is read by reflection, and renaming that field makes
        // getDeclaredField throw.
        Field progress = NumberProgressBar.class.getDeclaredField("progress");
        progress.setAccessible(true);
        return progress.getInt(dialog.findViewById(R.id.npb_pgb));
    }

    @Test
    public void aNewerVersionOpensTheDialogWhoseConfirmDownloadsAndInstallsTheApk() throws Exception {
        // Install permission is allowed up front, so confirming goes straight to download and
        // install; the last test covers the case without it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        CustomUpdateActivity dialog = openDialog().get();
        assertEquals("发现新版本 1.1", text(dialog, R.id.update_dialog_version_name));
        assertEquals("新增行情日期筛选\n优化报价列表加载速度\n修复已知问题\n", text(dialog, R.id.update_dialog_version_info));

        dialog.findViewById(R.id.update_dialog_but_update_btn).performClick();
        // The progress area is visible right after the tap, before the download has had time to
        // run.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_progress).getVisibility());
        Intent[] install = new Intent[1];
        assertTrue(AppStart.runUntil(() -> (install[0] = started(dialog, Intent.ACTION_VIEW)) != null, 5000));
        // Once the install intent is found, the bar must read 100 and the downloaded file must be
        // non-empty.
        assertEquals(100, progress(dialog));
        assertTrue(new File(tempDir, "app.apk").length() > 0);
        assertEquals(Uri.parse("content://com.torvivio.xlt.file.provider/external/xlt/temp/app.apk"), install[0].getData());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The read grant flag lets the activity handling the install view open the content URI.
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aForcedUpdateHasNoCancelAnOptionalOneClosesOnCancelAndBackGoesHome() throws Exception {
        CustomUpdateActivity optional = openDialog().get();
        // Back does not close the optional dialog; instead it starts the home screen through
        // ACTION_MAIN with CATEGORY_HOME.
        optional.onBackPressed();
        assertTrue(started(optional, Intent.ACTION_MAIN).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(optional.isFinishing());
        assertEquals("以后再说", text(optional, R.id.update_dialog_no_update_btn));
        optional.findViewById(R.id.update_dialog_no_update_btn).performClick();
        assertTrue(optional.isFinishing());

        serveUpdate(2, 2, "/files/app.apk");
        CustomUpdateActivity forced = openDialog().get();
        assertEquals(View.GONE, forced.findViewById(R.id.update_dialog_no_update_btn).getVisibility());
        // A forced update also stores forceUpdate as true in PrefUtils.
        assertTrue(PrefUtils.getBoolean("forceUpdate", false));
    }

    @Test
    public void upToDateSaysSoOnlyWhenAsked() throws Exception {
        serveUpdate(1, 1, "/files/app.apk");
        MainActivity main = openMain();
        // The check on start records newVersionCode 1 but shows no toast; only the tap on tvUpdate
        // in the mine tab says the version is current.
        assertTrue(AppStart.runUntil(() -> PrefUtils.getInt("newVersionCode", 0) == 1, 5000));
        assertNull(ShadowToast.getLatestToast());

        main.findViewById(R.id.rb_mime).performClick();
        main.findViewById(R.id.tvUpdate).performClick();
        assertTrue(AppStart.runUntil(() -> ShadowToast.getLatestToast() != null, 5000));
        assertEquals("当前版本:1.0 已是最新版", ShadowToast.getTextOfLatestToast());
        assertNull(started(main, CustomUpdateActivity.class.getName()));
    }

    @Test
    public void withoutSourceUrlConfirmGoesToTheMarketOrSaysThereIsNone() throws Exception {
        serveUpdate(2, 1, "");
        CustomUpdateActivity dialog = openDialog().get();
        dialog.findViewById(R.id.update_dialog_but_update_btn).performClick();
        assertEquals("没有安装应用市场,无法完成更新!", ShadowToast.getTextOfLatestToast());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torvivio.xlt"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.market";
        info.activityInfo.name = "com.example.market.Details";
        shadowOf(dialog.getPackageManager()).addResolveInfoForIntent(market, info);
        dialog.findViewById(R.id.update_dialog_but_update_btn).performClick();
        assertEquals(market.getData(), started(dialog, Intent.ACTION_VIEW).getData());
    }

    @Test
    public void aFailedDownloadShowsTheInstallNoticeAndClearsTheFolder() throws Exception {
        serveUpdate(2, 1, "/files/missing.apk");
        // When the download of a missing file fails, a leftover file in the download folder must
        // be removed along with the folder. Both mkdirs and createNewFile must create anew, so the
        // folder starts out absent.
        assertTrue(tempDir.mkdirs() && new File(tempDir, "old.apk").createNewFile());
        CustomUpdateActivity dialog = openDialog().get();
        dialog.findViewById(R.id.update_dialog_but_update_btn).performClick();
        View notice = dialog.findViewById(R.id.rl_install_notice);
        assertTrue(AppStart.runUntil(() -> notice.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_progress).getVisibility());
        assertFalse(tempDir.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请检查是否赋予App"));
        // The failure also opens the app's details settings page for this package.
        assertEquals(Uri.parse("package:com.torvivio.xlt"), started(dialog, Settings.ACTION_APPLICATION_DETAILS_SETTINGS).getData());
    }

    @Test
    public void withoutTheInstallPermissionTheDialogSendsToSettingsAndTheReturnInstalls() throws Exception {
        ActivityController<CustomUpdateActivity> controller = openDialog();
        CustomUpdateActivity dialog = controller.get();
        dialog.findViewById(R.id.update_dialog_but_update_btn).performClick();
        assertTrue(AppStart.runUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tv_title)).getText().toString().startsWith("安装应用需要打开安装未知来源应用权限"));
        // Here the left button agrees, closing the question and starting the unknown-sources
        // settings for a result.
        ask.findViewById(R.id.tv_left_button).performClick();
        assertFalse(ask.isShowing());
        Intent settings = shadowOf(dialog).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals(Uri.parse("package:com.torvivio.xlt"), settings.getData());

        shadowOf(dialog.getPackageManager()).setCanRequestPackageInstalls(true);
        // Replaying the lifecycle as a return from settings, now with installs allowed, must start
        // the install view without another tap.
        controller.pause().stop().restart().start().resume();
        assertEquals("application/vnd.android.package-archive", started(dialog, Intent.ACTION_VIEW).getType());
    }
}
