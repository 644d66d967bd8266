/*
 * Checks the first launch: AppStart.launch must give a SplashActivity under BaseApplication with a
 * showing AlertDialog whose screen text, read through AppStart.describe, has the agree button and
 * the privacy link.
 */
package com.torvivio.xlt;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;

import com.torvivio.xlt.base.BaseApplication;
import com.torvivio.xlt.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void startOpensTheLauncherWithTheConsentDialogOnFirstLaunch() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertEquals(SplashActivity.class, activity.getClass());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        String screen = AppStart.describe(activity);
        // The described screen serves as the failure message.
        assertTrue(screen, screen.contains("tv_agree: 同意并继续") && screen.contains("《隐私政策》"));
    }
}
