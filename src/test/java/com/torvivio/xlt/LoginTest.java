/*
 * Drives the SMS-code login page as a user would: it opens the page through the "login" route,
 * types into its fields, ticks the privacy box and taps its buttons. The tests cover a login by a
 * number the server knows, the name field shown for an unknown number, the checks each button
 * makes before sending anything, a wrong code, and the two agreement links. Tests that wait on the
 * server loop the main thread with AppStart.runUntil until a toast or view state appears. They
 * read the code that was "sent" from the test server through lastSmsCode.
 */
package com.torvivio.xlt;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torvivio.xlt.base.BaseApplication;
import com.torvivio.xlt.ui.mime.LoginPasswordActivity;
import com.torvivio.xlt.ui.web.H5Activity;
import com.torvivio.xlt.widget.RoutePageOpenDelegate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import utils.UserInfoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    /**
     * This is a number the test server already knows, so the page never asks for a name with it.
     */
    private static final String KNOWN = MineTest.KNOWN;
    /**
     * This 11-digit number is unknown to the server; after the server answers, the page shows the
     * name field.
     */
    private static final String NEW = "13900000002";

    @Test
    public void knownUserLogsInWithTheSmsCode() throws Exception {
        LoginPasswordActivity login = openLogin();
        // The event collector is created before the login so that it records the events the login
        // posts; type 7 is expected below.
        PostedEvents events = new PostedEvents();
        type(login, R.id.et_phone, KNOWN);
        check(login);
        tap(login, R.id.tv_countdown);
        // The countdown button requests a code; the toast appears only after the server answers,
        // within 10000 ms.
        assertTrue(AppStart.runUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(MineTest.text(login, R.id.tv_countdown).endsWith("秒后重新获取"));
        assertFalse(login.findViewById(R.id.tv_countdown).isEnabled());
        assertEquals(View.GONE, login.findViewById(R.id.et_name).getVisibility());

        // The code typed here is the last one the test server generated for this number.
        type(login, R.id.et_smscode, server.lastSmsCode(KNOWN));
        tap(login, R.id.btn_login);
        assertTrue(AppStart.runUntil(login::isFinishing, 10000));
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.userIsLogin());
        assertEquals(KNOWN, app.getUserData(false).mobile);
        assertFalse(UserInfoUtils.getString("newToken", "").isEmpty());
        assertTrue(events.types.contains(7));
        // A successful login also sets the push alias, which is logged under the JPushStandIn tag.
        assertTrue(ShadowLog.getLogsForTag("JPushStandIn").stream().anyMatch(l -> l.msg.endsWith("alias set to 1001")));
    }

    @Test
    public void aNewPhoneAsksForAName() throws Exception {
        LoginPasswordActivity login = openLogin();
        type(login, R.id.et_phone, NEW);
        // The field appears only after the server reports the number as unknown, so the test waits
        // instead of checking at once.
        assertTrue(AppStart.runUntil(() -> login.findViewById(R.id.et_name).getVisibility() == View.VISIBLE, 10000));
        check(login);
        tap(login, R.id.tv_countdown);
        assertTrue(AppStart.runUntil(() -> server.lastSmsCode(NEW) != null, 10000));
        type(login, R.id.et_smscode, server.lastSmsCode(NEW));
        tap(login, R.id.btn_login);
        // A missing name is caught locally, before any request, so the toast can be checked
        // without waiting.
        assertEquals("称呼不可为空", ShadowToast.getTextOfLatestToast());

        // A shorter number hides the field at once, a known one after the server's answer.
        type(login, R.id.et_phone, NEW.substring(1));
        // Ten digits are not a full number, so the field hides without asking the server.
        assertEquals(View.GONE, login.findViewById(R.id.et_name).getVisibility());
        type(login, R.id.et_phone, NEW);
        assertTrue(AppStart.runUntil(() -> login.findViewById(R.id.et_name).getVisibility() == View.VISIBLE, 10000));
        type(login, R.id.et_phone, KNOWN);
        assertTrue(AppStart.runUntil(() -> login.findViewById(R.id.et_name).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void loginNeedsTheBoxAndEachFieldAndShowsAWrongCode() throws Exception {
        LoginPasswordActivity login = openLogin();
        View privacy = login.findViewById(R.id.ll_privacy_all);
        type(login, R.id.et_phone, KNOWN);
        // Without the ticked box, either button shakes the privacy row instead of acting; clearing
        // the animation first means the second check sees a new animation and not the first one.
        for (int button : new int[]{R.id.tv_countdown, R.id.btn_login}) {
            privacy.clearAnimation();
            tap(login, button);
            assertTrue(privacy.getAnimation() != null);
        }
        // After 500 ms of looping, no code has been sent and no toast shown, so neither tap
        // reached the server.
        AppStart.runFor(500);
        assertNull(server.lastSmsCode(KNOWN));
        assertNull(ShadowToast.getTextOfLatestToast());

        check(login);
        tap(login, R.id.btn_login);
        assertEquals("短信验证码不可为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "");
        tap(login, R.id.btn_login);
        assertEquals("手机号码不可为空", ShadowToast.getTextOfLatestToast());
        // The toast is reset so that the next assertion cannot pass on the identical toast from
        // the previous tap.
        ShadowToast.reset();
        tap(login, R.id.tv_countdown);
        assertEquals("手机号码不可为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, KNOWN);
        // "0000" is not the code that was sent, so the server rejects it and the page stays open,
        // logged out.
        type(login, R.id.et_smscode, "0000");
        tap(login, R.id.btn_login);
        assertTrue(AppStart.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(login.isFinishing());
        assertFalse(((BaseApplication) RuntimeEnvironment.getApplication()).userIsLogin());
    }

    @Test
    public void agreementLinksOpenTheirPagesAndBackCloses() throws Exception {
        LoginPasswordActivity login = openLogin();
        TextView alert = login.findViewById(R.id.ast_alert);
        ClickableSpan[] links = ((Spanned) alert.getText()).getSpans(0, alert.length(), ClickableSpan.class);
        // The alert text carries exactly two links, first the user agreement and then the privacy
        // policy.
        assertEquals(2, links.length);
        links[0].onClick(alert);
        assertEquals(login.getString(R.string.server_protocolUser_html), MineTest.started(login, H5Activity.class).getStringExtra("url"));
        links[1].onClick(alert);
        assertEquals(login.getString(R.string.server_privacyProtocol_html), MineTest.started(login, H5Activity.class).getStringExtra("url"));

        tap(login, R.id.iv_back);
        assertTrue(login.isFinishing());
    }

    /** Opens the "login" route as the app's pages do. */
    private static LoginPasswordActivity openLogin() {
        // The route is opened from a plain host activity; the intent it starts is replayed to
        // build the login page with the same extras the app would pass.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new RoutePageOpenDelegate().openPage(host, "login"));
        Intent intent = MineTest.started(host, LoginPasswordActivity.class);
        return Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void check(Activity activity) {
        ((CheckBox) activity.findViewById(R.id.cb_privacy)).setChecked(true);
    }

    /** Taps a button; its debouncing listener takes the next tap only after the main looper ran. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // The main looper runs for 20 ms before the click, so a tap that follows another one is
        // taken by the debouncing listener.
        AppStart.runFor(20);
        activity.findViewById(id).performClick();
    }
}
