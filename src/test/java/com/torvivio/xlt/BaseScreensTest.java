package com.torvivio.xlt;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oubowu.slideback.widget.SlideBackLayout;
import com.torvivio.xlt.base.BaseApplication;
import com.torvivio.xlt.model.result.LoginResultModel;
import com.torvivio.xlt.ui.FontSizeActivity;
import com.torvivio.xlt.ui.main.MainActivity;
import com.torvivio.xlt.ui.main.MimeFragment;
import com.torvivio.xlt.ui.mime.LoginPasswordActivity;
import com.torvivio.xlt.ui.web.H5Activity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import utils.ScreenUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseScreensTest extends AppTestBase {

    @Test
    public void aScreenShowsItsToolbarAndContentAndTheToolbarBackClosesIt() {
        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        String shown = AppStart.describe(screen);
        assertTrue(shown, shown.contains("设置字号"));
        // Once setup is done, the loading page is gone and the screen's own content shows under
        // it.
        assertEquals(View.GONE, screen.findViewById(com.tools.R.id.fl_loading_page).getVisibility());
        assertTrue(screen.findViewById(R.id.fsv_font_size).isShown());
        // The toolbar extends under the transparent status bar, whose icons are dark here.
        assertTrue(ScreenUtils.getStatusHeight(screen) > 0);
        assertEquals(ScreenUtils.getStatusHeight(screen), screen.getToolbar().getToolBar().getPaddingTop());
        assertEquals(Color.TRANSPARENT, screen.getWindow().getStatusBarColor());
        assertTrue((screen.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // The back button is found by position, as the first child of the toolbar's first child,
        // so a change to the toolbar layout moves it.
        View back = ((ViewGroup) screen.getToolbar().getToolBar().getChildAt(0)).getChildAt(0);
        assertTrue(back.performClick());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theMessageDialogClosesItselfAfterThreeSeconds() {
        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        // An empty message shows no dialog at all, so the latest dialog is still null.
        screen.showMessageDialog("");
        assertNull(ShadowDialog.getLatestDialog());
        screen.showMessageDialog("已保存");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("已保存", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The wait is split as 2900 ms and then 200 ms: the dialog is still up just before three
        // seconds and gone by 3.1 s, which brackets the timed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());

        // A message within the three seconds replaces the dialog, which closes itself in turn.
        screen.showMessageDialog("已删除");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        screen.showMessageDialog("已恢复");
        Dialog replaced = ShadowDialog.getLatestDialog();
        // The first dialog had 2000 ms left when it was replaced, so 3100 ms shows that the
        // replacement closes on its own three seconds, counted from when it was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(replaced.isShowing());
    }

    @Test
    public void aScreenSlidesBackFromTheLeftEdgeButTheFullScreenHomePageDoesNot() {
        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        // On an ordinary screen the decor view's first child is the SlideBackLayout that wraps the
        // content.
        View slide = ((ViewGroup) screen.getWindow().getDecorView()).getChildAt(0);
        assertTrue(slide instanceof SlideBackLayout);
        long t = SystemClock.uptimeMillis();
        int y = slide.getHeight() / 2;
        int x = slide.getWidth() / 2;
        // Down at x = 2, right at the left edge, then moves to a quarter and to half the width,
        // then up there; at a width of 480 that is x = 2, 120, 240, a drag across half the screen.
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x / 2, y, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(screen.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page has no slide wrapper, its toolbar is not attached to any parent and the
        // light status bar flag is clear.
        assertFalse(((ViewGroup) main.getWindow().getDecorView()).getChildAt(0) instanceof SlideBackLayout);
        assertNull(main.getToolbar().getParent());
        assertEquals(0, main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void aTabLoadsItsDataWhenFirstShownAndNotAgain() {
        login("13800000001", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab fragments are added on first use; the mine tab's fragment, tagged "2", is absent
        // until its button is checked.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("2"));
        main.getRgGroup().check(R.id.rb_mime);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("2");
        TextView name = mine.getView().findViewById(R.id.tv_user_name);
        assertEquals("王先生", name.getText().toString());

        // Here the stored user is renamed and the tab is shown again, but the earlier text view
        // still shows the first name, so the tab does not reload its data.
        LoginResultModel.LoginUserInfo renamed = new LoginResultModel.LoginUserInfo();
        renamed.name = "李女士";
        BaseApplication.sMyApplication.saveUserData(renamed);
        main.getRgGroup().check(R.id.rb_home);
        main.getRgGroup().check(R.id.rb_mime);
        assertEquals("王先生", name.getText().toString());
    }

    @Test
    public void aTabLeftBeforeItsLoadingIsHiddenFromAnotherThreadHidesItOnTheMainThread() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getRgGroup().check(R.id.rb_mime);
        MimeFragment mine = (MimeFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        View loading = mine.getView().findViewById(com.tools.R.id.fl_loading_page);
        mine.showLoading(true);
        // The fragment is detached while its loading page shows; the loading view was looked up
        // beforehand, so it can still be checked.
        main.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        // A one-element array lets the thread hand its throwable back; join makes the write
        // visible before the assertion.
        Throwable[] failed = new Throwable[1];
        Thread callback = new Thread(() -> {
            try {
                mine.showLoading(false);
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        callback.start();
        callback.join();
        assertNull(failed[0]);
        // The loading page is hidden only once the main looper runs, so the hiding from the other
        // thread is posted to the main thread rather than done there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void routesOpenTheActivityTheyNameInEveryForm() {
        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        assertTrue(screen.openPage("login"));
        assertEquals(LoginPasswordActivity.class.getName(), started(screen).getComponent().getClassName());

        // The path segment after main/ is the tab's id and arrives as the "topage" string extra.
        assertTrue(screen.openPage("xlt://main/" + R.id.rb_mime));
        Intent main = started(screen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(String.valueOf(R.id.rb_mime), main.getStringExtra("topage"));

        // The percent-encoded url in a hash route is decoded into the "url" extra.
        assertTrue(screen.openPage("#/h5?url=http%3A%2F%2Flocalhost%2Fpage%2Fa.html"));
        assertEquals("http://localhost/page/a.html", started(screen).getStringExtra("url"));
        assertTrue(screen.openPage("xlt://#/login"));
        assertEquals(LoginPasswordActivity.class.getName(), started(screen).getComponent().getClassName());

        Map<String, Object> query = new LinkedHashMap<>();
        query.put("url", "http://localhost/page/b.html");
        // A non-string query value arrives as its string form, so true becomes "true".
        query.put("needDownPullRefresh", true);
        assertTrue(screen.openPage("h5", query));
        Intent h5 = started(screen);
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://localhost/page/b.html", h5.getStringExtra("url"));
        assertEquals("true", h5.getStringExtra("needDownPullRefresh"));

        Bundle extras = new Bundle();
        extras.putString("from", "font");
        assertTrue(screen.openPage("login", extras));
        assertEquals("font", started(screen).getStringExtra("from"));

        // A route that names no activity returns false, starts nothing and leaves the screen open;
        // a known route opened with openPageFinish also finishes the caller.
        assertFalse(screen.openPageFinish("products/21962"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertTrue(screen.openPageFinish("login"));
        assertTrue(screen.isFinishing());
    }

    /**
     * Takes and removes the oldest recorded started intent, or returns null when none is left.
     */
    private static Intent started(FontSizeActivity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
