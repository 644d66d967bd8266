/*
 * Robolectric tests of push handling. Broadcasts with the notification actions are sent to the
 * application, and the tests check which activity starts and which address the following
 * H5Activity loads in its WebView. An opened notification's url must reach MainActivity whether
 * the page is already running or is built from the broadcast's intent, and it must be shown only
 * once. The last two tests build CustomPushDialogActivity from a ShareContentBean and tap its two
 * buttons.
 */
package com.torvivio.xlt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.torvivio.xlt.model.other.ShareContentBean;
import com.torvivio.xlt.receiver.MyJpushReceiver;
import com.torvivio.xlt.ui.dialog.CustomPushDialogActivity;
import com.torvivio.xlt.ui.main.MainActivity;
import com.torvivio.xlt.ui.mime.LoginPasswordActivity;
import com.torvivio.xlt.ui.web.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import utils.UserInfoUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications and the push dialog. */
public class PushTest extends AppTestBase {

    /**
     * Carries query parameters, so the exact comparisons also show that the url is passed on
     * whole.
     */
    private static final String URL = "http://localhost:" + AppStart.SERVER_PORT + "/page/up.html?token=t1&from=push";
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends a notification broadcast as JPush does, and returns what it started. */
    private Intent push(String action, String extra) {
        // The category is the package name and the payload goes under the cn.jpush.android.EXTRA
        // key as a JSON string; the result is null when the broadcast starts nothing.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the started list is read.
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The address loaded by the h5 page that the given page started since the last call, or null. */
    private static String loaded(Activity from) {
        // Only the first H5Activity intent is used, and it is built and set up so that its WebView
        // has loaded; other intents are consumed.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && H5Activity.class.getName().equals(i.getComponent().getClassName())) {
                H5Activity page = Robolectric.buildActivity(H5Activity.class, i).setup().get();
                WebView web = page.findViewById(R.id.mWebView);
                return shadowOf(web).getLastLoadedUrl();
            }
        }
        return null;
    }

    private static CustomPushDialogActivity dialog(String shareUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomPushDialogActivity.class).putExtra(
                CustomPushDialogActivity.SHARE_DATA, new ShareContentBean(4, "铁矿石到港", "今日到港量上升", shareUrl, null));
        return Robolectric.buildActivity(CustomPushDialogActivity.class, intent).setup().get();
    }

    @Test
    public void anOpenedNotificationShowsItsUrlOnceAsAnH5PageOnTheRunningMainPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Intent toMain = push(OPENED, "{\"url\":\"" + URL + "\"}");
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The intent needs FLAG_ACTIVITY_NEW_TASK because it is started from the application
        // rather than from an activity.
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        controller.newIntent(toMain);
        assertEquals(URL, loaded(main));
        // The same intent delivered a second time must start no page, so the url is not shown
        // again.
        controller.newIntent(toMain);
        assertNull(loaded(main));
    }

    @Test
    public void aNotificationOpenedWhileTheAppIsClosedShowsItsPageOnTheNewMainPage() {
        Intent toMain = push(OPENED, "{\"url\":\"" + URL + "\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals(URL, loaded(main));
    }

    @Test
    public void onlyAnOpenedNotificationStoresItsUrlAndOpensTheMainPage() {
        // A received but unopened notification starts nothing. A registration intent is handed
        // straight to the receiver. Neither one stores PUSH_URL.
        assertNull(push(RECEIVED, "{\"url\":\"" + URL + "\"}"));
        new MyJpushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.EXTRA", "{\"url\":\"" + URL + "\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", UserInfoUtils.getString(UserInfoUtils.PUSH_URL, ""));

        // Without a usable url the main page still opens, and shows no page.
        Intent toMain = push(OPENED, "not json");
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertNull(loaded(Robolectric.buildActivity(MainActivity.class, toMain).setup().get()));
    }

    @Test
    public void thePushDialogShowsTheContentClosesOnGotItAndOpensTheUrlOnGoAndSee() {
        CustomPushDialogActivity dialog = dialog(URL);
        String screen = AppStart.describe(dialog);
        // describe's text serves as the assertion message, so a failure prints the screen.
        assertTrue(screen, screen.contains("tv_title: 铁矿石到港") && screen.contains("tv_message: 今日到港量上升"));
        dialog.findViewById(R.id.tv_left_button).performClick();
        assertTrue(dialog.isFinishing());

        dialog = dialog(URL);
        dialog.findViewById(R.id.tv_right_button).performClick();
        assertEquals(URL, loaded(dialog));
    }

    @Test
    public void goAndSeeOpensARouteAndClosesOrJustClosesWithoutUrl() {
        // A share url of login opens LoginPasswordActivity as well as closing the dialog, while an
        // empty url only closes it.
        CustomPushDialogActivity dialog = dialog("login");
        dialog.findViewById(R.id.tv_right_button).performClick();
        assertTrue(dialog.isFinishing());
        next(dialog, LoginPasswordActivity.class);

        dialog = dialog("");
        dialog.findViewById(R.id.tv_right_button).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }
}
