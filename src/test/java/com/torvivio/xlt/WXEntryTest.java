/*
 * Checks how the WeChat callback activity reacts to the two kinds of WeChat message. Each activity
 * is built through Robolectric with the message given as intent extras: a get message must
 * relaunch the app at SplashActivity and finish, and a show message must toast its extInfo.
 */
package com.torvivio.xlt;

import android.content.Intent;

import com.torvivio.xlt.ui.SplashActivity;
import com.torvivio.xlt.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity WeChat calls back. */
public class WXEntryTest extends AppTestBase {

    /**
     * A null extInfo is put as a null extra, which gives a message with no app-extend content.
     */
    private static WXEntryActivity fromWeChat(String type, String extInfo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("wx_type", type).putExtra("wx_title", "行情").putExtra("wx_ext_info", extInfo);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aMessageFromWeChatRelaunchesTheAppAndAnAppExtendMessageShowsItsExtInfo() {
        WXEntryActivity entry = fromWeChat("get", null);
        Intent launch = shadowOf(entry).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        entry = fromWeChat("show", "quote=25");
        // The toast text must be the extInfo string exactly as it was sent.
        assertEquals("quote=25", ShadowToast.getTextOfLatestToast());
        // A show message must not start any activity.
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void aShownMessageWithoutAppExtendContentShowsNothing() {
        fromWeChat("show", null);
        // getLatestToast stays null only if no toast was shown at all during the test.
        assertNull(ShadowToast.getLatestToast());
    }
}
