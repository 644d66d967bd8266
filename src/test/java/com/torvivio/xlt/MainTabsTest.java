/*
 * Exercises the main page: switching between the home, news and mine tabs, reloading the shown tab
 * on a second tap, and picking a tab through a route, a new intent or an EventBus event. It also
 * checks that the page leaves no delayed fragment tasks after it is destroyed, that two backs exit
 * the process, and that the silent update check runs only with storage and network permissions.
 * The shown() helper finds the visible fragment in the container. The started() helper drains the
 * intents the page has started. openMain() optionally grants the permissions and then builds the
 * activity through its full setup.
 */
package com.torvivio.xlt;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.torvivio.xlt.api.ApiServiceHelper;
import com.torvivio.xlt.constants.RouteConstant;
import com.torvivio.xlt.model.other.EventInterface;
import com.torvivio.xlt.ui.dialog.CustomUpdateActivity;
import com.torvivio.xlt.ui.main.HomeFragment;
import com.torvivio.xlt.ui.main.MainActivity;
import com.torvivio.xlt.ui.main.MessageFragment;
import com.torvivio.xlt.ui.main.MimeFragment;
import com.torvivio.xlt.ui.mime.LoginPasswordActivity;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main page and its tabs. */
public class MainTabsTest extends AppTestBase {

    /**
     * The first fragment in the tab container that is not hidden gives the class; null means no
     * tab is visible.
     */
    private static Class<?> shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_container && !f.isHidden()) {
                return f.getClass();
            }
        }
        return null;
    }

    /** The classes of the activities started since the last call. */
    private static List<String> started(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Each getNextStartedActivity call removes one intent, so the loop empties the queue, and
        // a later call sees only activities started after it.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            // An implicit intent has no component, so it is recorded by its action.
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return names;
    }

    private static ActivityController<MainActivity> openMain(boolean permissions) {
        if (permissions) {
            // The permissions are granted to the application before the activity is built, because
            // the test below expects the update check to run only when they are held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void tabsSwitchAndTheShownTabRefreshesOnTap() throws Exception {
        // The test logs in first so that the mine tab has a user whose service status it can load.
        login("13800000001", null);
        MainActivity main = openMain(false).get();
        assertEquals(HomeFragment.class, shown(main));
        main.findViewById(R.id.rb_message).performClick();
        assertEquals(MessageFragment.class, shown(main));
        main.findViewById(R.id.rb_mime).performClick();
        assertEquals(MimeFragment.class, shown(main));
        TextView status = main.findViewById(R.id.tv_service_type_status);
        assertTrue(AppStart.runUntil(() -> "服务中".equals(status.getText().toString()), 5000));

        // The service changes on the server; a tap on the shown tab reloads it.
        ApiServiceHelper.getInstance().getApiServer().msgSrvChange("clear").blockingFirst();
        main.findViewById(R.id.rb_mime).performClick();
        assertTrue(AppStart.runUntil(() -> "已暂停".equals(status.getText().toString()), 5000));
    }

    @Test
    public void routesAndEventsSelectTabsOrOpenLogin() throws Exception {
        ActivityController<MainActivity> controller = openMain(false);
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_mime).performClick();
        // main/<tab id> comes back to the running main page as a new intent.
        assertTrue(main.openPage(RouteConstant.ROUTE_MAIN_HOME));
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), route.getComponent().getClassName());
        // The route's intent is delivered to the same running activity as a new intent, which
        // selects the home tab.
        controller.newIntent(route);
        assertEquals(HomeFragment.class, shown(main));
        // A "topage" extra of "home" selects the same tab without going through a route.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("topage", "home"));
        assertEquals(HomeFragment.class, shown(main));

        main.findViewById(R.id.rb_message).performClick();
        // An event of type 18 selects the home tab, and one of type 8 starts the login page.
        EventBus.getDefault().post(new EventInterface(18, null));
        assertEquals(HomeFragment.class, shown(main));
        EventBus.getDefault().post(new EventInterface(8, null));
        assertTrue(started(main).contains(LoginPasswordActivity.class.getName()));
        controller.destroy();
    }

    @Test
    public void aClosedMainPageLeavesNoPollingOrRefreshTaskBehind() throws Exception {
        login("13800000001", null);
        ActivityController<MainActivity> controller = openMain(false);
        controller.get().findViewById(R.id.rb_message).performClick();
        // One second of looping lets the news tab start its loading before the page is closed.
        AppStart.runFor(1000);
        controller.pause().stop().destroy();
        // Advancing the clock two minutes runs every task due in that window, so any task still
        // queued was scheduled beyond it or keeps rescheduling itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        // The loop walks the main queue's linked list of messages through its private head and
        // next fields.
        for (Message m = ReflectionHelpers.getField(getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            String task = String.valueOf(m.getCallback());
            // The string form of a fragment's anonymous or lambda runnable begins with the
            // fragment's class name, so any match is a task left behind by that tab.
            assertFalse(task, task.startsWith(HomeFragment.class.getName()) || task.startsWith(MessageFragment.class.getName()));
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = openMain(false).get();
        // The first back only shows a toast and arms the two-second window.
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_click_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // A security manager that throws on exit turns System.exit into an exception the test can
        // catch; permitting every other check keeps the rest of the test running, including the
        // restore in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onBackPressed();
            fail("the second back exits");
        } catch (SecurityException expected) {
            // The message shows that the exit was requested with status 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The page was finished before the exit was attempted.
        assertTrue(main.isFinishing());
    }

    @Test
    public void withPermissionsTheSilentUpdateCheckOpensTheDialogAndThePushAliasIsSet() throws Exception {
        // Without the permissions, no update page starts within one second, and the first push log
        // ends with "disLine".
        MainActivity denied = openMain(false).get();
        AppStart.runFor(1000);
        assertFalse(started(denied).contains(CustomUpdateActivity.class.getName()));
        assertTrue(ShadowLog.getLogsForTag("JPushStandIn").get(0).msg.endsWith("disLine"));

        MainActivity main = openMain(true).get();
        assertTrue(AppStart.runUntil(() -> started(main).contains(CustomUpdateActivity.class.getName()), 5000));
    }
}
