package com.torvivio.xlt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torvivio.xlt.ui.SplashActivity;
import com.torvivio.xlt.ui.main.MainActivity;
import com.torvivio.xlt.ui.web.H5Activity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import utils.PrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privacy consent and the splash. */
public class ConsentAndSplashTest extends AppTestBase {

    /**
     * Looks the view up in the window of the most recently shown dialog, so a dialog must already
     * have been shown.
     */
    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().getWindow().findViewById(id);
    }

    @Test
    public void disagreeClosesAndStoresNothingSoTheNextLaunchAsksAgain() throws Exception {
        Activity splash = AppStart.launch();
        // Disagreeing finishes the splash and stores nothing, so the next launch shows the dialog
        // again.
        dialogView(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PrefUtils.getBoolean("agree_privacy", false));
        AppStart.launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreeStoresConsentShowsTheSplashAndJumpsToMainAfterItsSeconds() throws Exception {
        Activity splash = AppStart.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialogView(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrefUtils.getBoolean("agree_privacy", false));
        // The refresh settings and the splash item come from getAdList; welcome_page_jump is 3 s.
        assertTrue(AppStart.runUntil(() -> splash.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE, 5000));
        assertEquals(60, PrefUtils.getInt("refreshIndex", 0));
        assertEquals(30, PrefUtils.getInt("refreshTips", 0));
        // While the skip button first shows, nothing has started yet; with a 3 s jump, the main
        // page is expected within the next 4 s.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(AppStart.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 4000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Later launches skip the dialog; skip jumps at once.
        Dialog before = ShadowDialog.getLatestDialog();
        Activity again = AppStart.launch();
        // Compared by identity: the second launch has created no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertTrue(AppStart.runUntil(() -> again.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE, 5000));
        again.findViewById(R.id.tv_skip).performClick();
        // Gives the skip's jump 300 ms of looper time to run.
        AppStart.runFor(300);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTwoLinksOpenThePolicyAndAgreementPages() throws Exception {
        Activity splash = AppStart.launch();
        TextView content = (TextView) dialogView(R.id.tv_content);
        // Exactly two clickable spans; the loop expects the policy link first and the agreement
        // link second.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {splash.getString(R.string.url_privacy_policy), splash.getString(R.string.url_user_agreement)};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
            // The url extra is encoded, so it is decoded with deUrl before the comparison.
            assertEquals(pages[i], utils.WebViewUtils.deUrl(intent.getStringExtra("url")));
        }
    }

    @Test
    public void withoutSplashItemsTheMainPageStillOpensAfterTheDelay() throws Exception {
        PrefUtils.putBoolean("agree_privacy", true);
        // A failing server: the default 5 s delay.
        server.stop();
        // With the server stopped, the splash request fails; 8 s leaves room for the 5 s default
        // delay.
        Activity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppStart.runUntil(() -> shadowOf(failed).peekNextStartedActivity() != null, 8000));
        assertEquals(View.GONE, failed.findViewById(R.id.tv_skip).getVisibility());

        // An empty list: the delay that the server sets.
        File data = Files.createTempDirectory("splash").toFile();
        for (File f : new File("stubs/server/data").listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        Files.write(new File(data, "splash.json").toPath(), "{\"refreshTime\":{\"welcome_page_jump\":1},\"list\":[]}".getBytes());
        // The property is cleared in finally so that later server starts use the default data; the
        // new server is stored in the field so that stopServer stops it.
        System.setProperty("apiserver.data", data.getPath());
        try {
            server = apiserver.ApiServer.start(AppStart.SERVER_PORT);
        } finally {
            System.clearProperty("apiserver.data");
        }
        Activity empty = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With a 1 s delay, the main page is expected within 3 s, and no skip button shows because
        // the list is empty.
        assertTrue(AppStart.runUntil(() -> shadowOf(empty).peekNextStartedActivity() != null, 3000));
        assertEquals(View.GONE, empty.findViewById(R.id.tv_skip).getVisibility());
    }
}
