/*
 * Checks the h5 web page screen through Robolectric shadows. Each test opens the "h5" route from a
 * plain host activity, passing PAGE as an encoded url parameter plus optional flags. It then
 * drives the WebView's clients directly and checks the last loaded URL, the intents started and
 * whether the activity finishes. The webGoBack and needDownPullRefresh flags switch how back and
 * pull-to-refresh behave.
 */
package com.torvivio.xlt;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.torvivio.xlt.ui.web.H5Activity;
import com.torvivio.xlt.widget.RoutePageOpenDelegate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowWebView;

import utils.WebViewUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTestBase {

    /**
     * The query and fragment let the test prove that the whole URL reaches the WebView after
     * decoding, not just its path.
     */
    private static final String PAGE = "http://localhost:" + AppStart.SERVER_PORT + "/page/renew.html?token=t1&from=app#top";
    private static final String OTHER = "http://localhost:" + AppStart.SERVER_PORT + "/page/other.html";

    /** Opens an h5 route from a page, the way the app's pages open them. */
    private static H5Activity open(String route) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The assertion fails the test if the delegate does not handle the route.
        assertTrue(new RoutePageOpenDelegate().openPage(host, route));
        return next(host, H5Activity.class);
    }

    private static H5Activity openPage(String flags) {
        // The url is encoded so that its own ? and & do not mix with the route's query, while the
        // flags are appended raw, such as "&webGoBack=true".
        return open("h5?url=" + WebViewUtils.enUrl(PAGE) + flags);
    }

    /** Leaves the page for another activity and comes back to it. */
    private static void leaveAndReturn(H5Activity page, Runnable whileAway) {
        // Runs the lifecycle by hand in its real order, so a result delivered by whileAway arrives
        // while the page is stopped.
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        android.callActivityOnPause(page);
        android.callActivityOnStop(page);
        whileAway.run();
        android.callActivityOnRestart(page);
        android.callActivityOnStart(page);
        android.callActivityOnResume(page);
    }

    private static WebView web(Activity page) {
        return page.findViewById(R.id.mWebView);
    }

    @Test
    public void webPageLoadsTheDecodedUrlShowsItsTitleAnswersThePageAndClosesOnBack() {
        H5Activity page = openPage("&needDownPullRefresh=true");
        WebView web = web(page);
        // The loaded URL must equal PAGE after decoding, with the query and fragment intact.
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "续费中心");
        assertTrue(AppStart.describe(page).contains("续费中心"));

        ((BridgeWebView.NativeBridge) shadowOf(web).getJavascriptInterface("BridgeNative")).send("ping", "cb_1");
        // The bridge posts each page message to the main looper, so the looper must be idled
        // before the answer is evaluated. The answer expected here is the data echoed back to
        // callback cb_1.
        shadowOf(getMainLooper()).idle();
        assertEquals("WebViewJavascriptBridge._callback(\"cb_1\",\"ping\")", shadowOf(web).getLastEvaluatedJavascript());

        // Without webGoBack, back closes the page at once.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backWalksThePageHistoryFirstUnlessTheRouteSaysNot() {
        H5Activity page = openPage("&webGoBack=true");
        ShadowWebView web = shadowOf(web(page));
        // Two history entries make canGoBack true. After one goBack the shadow holds a single
        // entry, so the second back finishes the page.
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory(OTHER);
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // With webGoBack=false, the same history is ignored: back finishes the page without any
        // goBack.
        page = openPage("&webGoBack=false");
        web = shadowOf(web(page));
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory(OTHER);
        page.onBackPressed();
        assertEquals(0, web.getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    @Test
    public void pullingDownReloadsTheRoutePageOnlyWhenTheRouteAsksForIt() {
        // Runs the same gesture with the flag on and then off, and only the on case may reload
        // PAGE.
        for (boolean refresh : new boolean[]{true, false}) {
            H5Activity page = openPage("&needDownPullRefresh=" + refresh);
            WebView web = web(page);
            // Finishing PAGE and then loading OTHER makes the last loaded URL distinguish a reload
            // of the route page (PAGE) from no action (OTHER).
            shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
            web.loadUrl(OTHER);
            View springView = page.findViewById(R.id.sv_refresh);
            long t = SystemClock.uptimeMillis();
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300},
                    {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
                // A down at y=10, moves to 300 and 600, and an up at 600 make a 590-pixel downward
                // pull at x=100.
                springView.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
            }
            assertEquals(refresh ? PAGE : OTHER, shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void linksThatAreNotHttpGoToTheSystem() {
        H5Activity page = openPage("");
        WebView web = web(page);
        // A tel: link must be claimed and handed to the system as ACTION_VIEW with the same URI.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("tel:10086"), intent.getData());

        // Returning false leaves an http URL for the WebView to load, and no activity may be
        // started for it.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, OTHER));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theFileChooserHandsThePickedFileOrNothingToThePage() {
        H5Activity page = openPage("");
        WebView web = web(page);
        final List<Uri[]> answers = new ArrayList<>();
        // Each answer the page receives is recorded, so both the count and the order can be
        // checked.
        ValueCallback<Uri[]> callback = answers::add;
        Uri picked = Uri.parse("content://media/external/images/media/7");

        // The chooser must be accepted with null FileChooserParams and started for a result.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null));
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        web.loadUrl(OTHER);
        // The OK result carrying the picked URI is delivered while the page is stopped.
        leaveAndReturn(page, () -> shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked)));
        // The page with the form keeps its state; a plain return reloads the route's page.
        assertEquals(OTHER, shadowOf(web).getLastLoadedUrl());
        leaveAndReturn(page, () -> { });
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        // A second chooser is cancelled with no data, and the callback must still be answered.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // There must be two answers in order: a one-element array with the picked file, then null
        // for the cancel.
        assertEquals(2, answers.size());
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
        assertNull(answers.get(1));
    }

    @Test
    public void aLoadErrorOrARouteWithoutUrlClosesThePage() {
        H5Activity page = openPage("");
        WebView web = web(page);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP, and this error must close the page.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        assertTrue(page.isFinishing());

        // A route with no url parameter, or with an empty one, must close the page as soon as it
        // opens.
        assertTrue(open("h5").isFinishing());
        assertTrue(open("h5?url=&needDownPullRefresh=false").isFinishing());
    }
}
