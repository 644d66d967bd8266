/*
 * Robolectric tests of MainActivity's mine tab, covering the logged-in header and service card,
 * pausing and restoring the service, the items that open H5Activity, the update check, and logging
 * out or removing the account. Each test builds the page through openMine and taps views by id. It
 * waits on AppStart.runUntil wherever the page changes asynchronously. The started and confirm
 * helpers consume the shadow's started-intent list and the latest dialog, so each check sees only
 * what the preceding tap produced.
 */
package com.torvivio.xlt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torvivio.xlt.base.BaseApplication;
import com.torvivio.xlt.model.other.EventInterface;
import com.torvivio.xlt.ui.dialog.CustomUpdateActivity;
import com.torvivio.xlt.ui.main.MainActivity;
import com.torvivio.xlt.ui.mime.LoginPasswordActivity;
import com.torvivio.xlt.ui.web.H5Activity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import utils.UserInfoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {

    /**
     * The login number, which the header must show back unchanged as tv_user_phone.
     */
    static final String KNOWN = "13800000001";

    @Test
    public void mineShowsTheCachedUserThenTheServiceCardAndRenews() throws Exception {
        login(KNOWN, null);
        MainActivity main = openMine();
        // The name is checked at once, while the service status below is polled for up to 10000
        // ms, so the card may fill in after the header.
        assertEquals("王先生", text(main, R.id.tv_user_name));
        assertTrue(AppStart.runUntil(() -> "服务中".equals(text(main, R.id.tv_service_type_status)), 10000));
        assertEquals(KNOWN, text(main, R.id.tv_user_phone));
        assertEquals("黄金会员", text(main, R.id.tv_service_type));
        assertEquals("我的客服: 张老师", text(main, R.id.tv_service_type_service));
        assertEquals("服务期限: 2025-01-01-2099-12-31", text(main, R.id.tv_service_type_end_time));

        main.findViewById(R.id.tv_service_type_pay).performClick();
        Intent page = started(main, H5Activity.class);
        // The renew address is the url_renew string with the stored token appended directly, and
        // unlike the list pages below it is opened with needDownPullRefresh set to "true".
        assertEquals(main.getString(R.string.url_renew) + token(), page.getStringExtra("url"));
        assertEquals("true", page.getStringExtra("needDownPullRefresh"));
    }

    @Test
    public void pauseAndRestoreChangeTheServiceAndRefreshTheLists() throws Exception {
        login(KNOWN, null);
        MainActivity main = openMine();
        assertTrue(AppStart.runUntil(() -> "服务中".equals(text(main, R.id.tv_service_type_status)), 10000));
        // Made only after the card shows, so its list holds just the events that follow the pause
        // tap.
        PostedEvents events = new PostedEvents();

        main.findViewById(R.id.tvClearService).performClick();
        assertTrue(AppStart.runUntil(() -> "消息服务已暂停".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(events.types.contains(20));
        // Tapping the mine tab again is what the test relies on to make the card show the new
        // status.
        main.findViewById(R.id.rb_mime).performClick();
        assertTrue(AppStart.runUntil(() -> "已暂停".equals(text(main, R.id.tv_service_type_status)), 10000));

        main.findViewById(R.id.tvStartService).performClick();
        assertTrue(AppStart.runUntil(() -> "消息服务已恢复".equals(ShadowToast.getTextOfLatestToast()), 10000));
        main.findViewById(R.id.rb_mime).performClick();
        assertTrue(AppStart.runUntil(() -> "服务中".equals(text(main, R.id.tv_service_type_status)), 10000));
    }

    @Test
    public void itemsOpenTheirPagesWithTheTokenWhereNeeded() throws Exception {
        login(KNOWN, null);
        MainActivity main = openMine();
        // Each row holds a view id, a url string resource, and 1 if the stored token is appended
        // or 0 if not. For example, the history item must open url_star plus the token, and the
        // privacy item must open url_privacy alone.
        int[][] pages = {{R.id.tvClickToHistory, R.string.url_star, 1}, {R.id.tvClickToLearn, R.string.url_oftenline, 1},
                {R.id.ll_privacy, R.string.url_privacy, 0}, {R.id.ll_protocol, R.string.url_protocol, 0}};
        for (int[] item : pages) {
            main.findViewById(item[0]).performClick();
            Intent page = started(main, H5Activity.class);
            assertEquals(main.getString(item[1]) + (item[2] == 1 ? token() : ""), page.getStringExtra("url"));
            assertEquals("false", page.getStringExtra("needDownPullRefresh"));
            AppStart.runFor(50);
        }
        // The server stand-in offers version 2; this build is version 1.
        main.findViewById(R.id.tvUpdate).performClick();
        // started drains the started-activity list on every poll, so the update dialog is found
        // only if it is started within the wait.
        assertTrue(AppStart.runUntil(() -> started(main, CustomUpdateActivity.class) != null, 10000));
    }

    @Test
    public void logoutAndRemoveAccountAskThenClearTheUserAndOpenLogin() throws Exception {
        login(KNOWN, null);
        MainActivity main = openMine();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

        // Answering with the right button closes the dialog but leaves the user logged in; the
        // loop below answers with the left button.
        Dialog dialog = confirm(main, R.id.tv_remove_account, "注销账号是不可恢复的操作?", R.id.tv_right_button);
        assertFalse(dialog.isShowing());
        assertTrue(app.userIsLogin());

        for (int button : new int[]{R.id.tv_remove_account, R.id.tv_logout}) {
            PostedEvents events = new PostedEvents();
            // Cleared on each pass so that jpushLog reads only the messages logged by this logout
            // or removal.
            ShadowLog.clear();
            confirm(main, button, button == R.id.tv_logout ? "确认要退出登录?" : "注销账号是不可恢复的操作?", R.id.tv_left_button);
            assertFalse(app.userIsLogin());
            // The stored token must be gone, so it reads back as the empty default.
            assertEquals("", UserInfoUtils.getString("newToken", ""));
            assertTrue(events.types.contains(8));
            assertTrue(jpushLog().contains("alias set to disLine"));
            assertNotNull(started(main, LoginPasswordActivity.class));
            assertEquals("登录", text(main, R.id.tv_user_name));
            assertEquals(View.GONE, main.findViewById(R.id.tv_logout).getVisibility());

            // Logging back in and reopening the tab restores the named header, so the next pass
            // starts from a logged-in page.
            login(KNOWN, null);
            main.findViewById(R.id.rb_mime).performClick();
            assertTrue(AppStart.runUntil(() -> "王先生".equals(text(main, R.id.tv_user_name)), 10000));
        }
    }

    @Test
    public void loggedOutHeaderSaysLoginAndOpensIt() throws Exception {
        // No login happens first, so the page must show the logged-out header and hide the service
        // card and account removal.
        MainActivity main = openMine();
        assertEquals("登录", text(main, R.id.tv_user_name));
        assertEquals("点击登录，接收实时最新报价推送~", text(main, R.id.tv_user_phone));
        assertEquals(View.GONE, main.findViewById(R.id.rl_service_card_all).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_remove_account).getVisibility());

        main.findViewById(R.id.tv_user_name).performClick();
        assertNotNull(started(main, LoginPasswordActivity.class));

        // Logging in posts event 7, which refreshes the page.
        login(KNOWN, null);
        EventBus.getDefault().post(new EventInterface(7, null));
        assertTrue(AppStart.runUntil(() -> "服务中".equals(text(main, R.id.tv_service_type_status)), 10000));
        assertEquals("王先生", text(main, R.id.tv_user_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_logout).getVisibility());
    }

    /** Opens the main page as the splash screen does and taps the mine tab. */
    static MainActivity openMine() {
        // setup takes the activity through create, start and resume. Idling the main looper after
        // the tab tap lets tasks posted by the tab run before the caller checks views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.rb_mime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Dialog confirm(Activity main, int button, String title, int answer) throws Exception {
        AppStart.runFor(50);
        main.findViewById(button).performClick();
        // The latest dialog must be showing with the expected title before the answer is tapped,
        // and the looper is idled so the answer's work is done on return.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The latest intent started for the given activity class (the started list holds newest first). */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent;
        // Intents passed over are consumed, so a later call cannot find them; when nothing
        // matches, the list ends empty and null is returned.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String token() {
        // Returns the empty string when no token is stored, so a missing token adds nothing to an
        // expected url.
        return UserInfoUtils.getString("newToken", "");
    }

    private static String jpushLog() {
        StringBuilder out = new StringBuilder();
        // Joins every message logged under the JPushStandIn tag, one per line, so callers can look
        // for a message with contains.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushStandIn")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }
}
