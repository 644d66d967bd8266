/*
 * Tests the home quote list of the main page against the local API server. It covers the first
 * page under its day headers, paging on scroll until an empty page, reloading for a chosen day and
 * by pull-down, a failed page and its retry, locked quotes that need a login, the row types with
 * their taps and sharing, the font scale, and polling for new quotes. Each case opens the main
 * page through the splash with openMain and waits for ten rows with list. The server's quotes run
 * from id 25 down to 1, with ids 12 to 7 for the day 2025-06-10, and the ids and indexOf helpers
 * map ids to data indexes.
 */
package com.torvivio.xlt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import apiserver.ApiServer;

import com.torvivio.xlt.model.result.HomeDataModel.HomeMessage;
import com.torvivio.xlt.ui.FontSizeActivity;
import com.torvivio.xlt.ui.main.HomeFragment;
import com.torvivio.xlt.ui.main.MainActivity;
import com.torvivio.xlt.ui.mime.LoginPasswordActivity;
import com.torvivio.xlt.ui.other.ShowBigImageActivity;
import com.torvivio.xlt.ui.web.H5Activity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import utils.PrefUtils;
import utils.SPUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeListTest extends ListTestBase {

    /**
     * drawn also catches what item decorations draw, so the day header text appears as its own
     * line before the quote's title.
     */
    @Test
    public void homeShowsTheQuotesOfTheServerUnderTheirDays() throws Exception {
        MainActivity main = openMain().get();
        RecyclerView list = list(main, R.id.mMsgList, 10);
        String drawn = drawn(list);
        assertTrue(drawn, drawn.contains("06月12日 星期四\n") && drawn.contains("螺纹钢收盘报价\n主力合约收于 3692 元/吨"));
        // The row before the first quote is the banner.
        assertEquals(View.VISIBLE, row(list, -1).findViewById(R.id.stick_banner).getVisibility());
        String screen = AppStart.describe(main);
        assertTrue(screen, screen.contains("下拉列表可刷新最新报价"));
        // While logged out, the login bar is shown and a tap on it opens the password login page.
        View loginBar = main.findViewById(R.id.ll_alert_login);
        assertEquals(View.VISIBLE, loginBar.getVisibility());
        loginBar.performClick();
        assertEquals(LoginPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingLoadsPageAfterPageUntilAnEmptyOneShowsNoMore() throws Exception {
        MainActivity main = openMain().get();
        RecyclerView list = list(main, R.id.mMsgList, 10);
        // Each pass scrolls to the last adapter item, which asks for the next page, until the
        // no-more row appears. The ids must then be 25 down to 1, in order and with none repeated.
        assertTrue(scrollToEndUntil(list, () -> AppStart.describe(main).contains("没有更多了")));
        assertEquals(ids(25, 1), ids(list));
        // Away from the top, the back-to-top button shows, and a tap must both bring the list to
        // its first row and hide the button.
        View backToTop = main.findViewById(R.id.rl_back_top);
        assertEquals(View.VISIBLE, backToTop.getVisibility());
        backToTop.performClick();
        assertTrue(AppStart.runUntil(() -> !list.canScrollVertically(-1) && backToTop.getVisibility() == View.GONE, 2000));
    }

    @Test
    public void aChosenDayLoadsFromPageOneAndPullingDownDropsIt() throws Exception {
        MainActivity main = openMain().get();
        RecyclerView list = list(main, R.id.mMsgList, 10);
        allPagesIn(main, list);
        View page = page(main, HomeFragment.class);
        // The month is given as a calendar month, and pickDate lowers it by one for DatePicker.
        pickDate(page, 2025, 6, 10);
        // The chosen day starts again from page one and shows only that day's quotes, ids 12 down
        // to 7.
        assertTrue(AppStart.runUntil(() -> ids(list).equals(ids(12, 7)), 5000));
        allPagesIn(main, list);
        AlertDialog again = openDatePicker(page);
        DatePicker picker = picker(again);
        // The reopened picker keeps the chosen day, and DatePicker counts months from 0, so June
        // is 5.
        assertEquals(Arrays.asList(2025, 5, 10), Arrays.asList(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
        // Cancelling leaves the chosen day in place.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A tap on the no-more row holds the page number only until the pull down.
        row(list, adapter(list).getCount()).performClick();
        quiet();
        // The pull down drops the chosen day and reloads from page one, so id 25 is first again
        // and scrolling brings in all 25 quotes.
        pullDown(list, main.findViewById(R.id.sv_refresh));
        assertTrue(AppStart.runUntil(() -> ids(list).size() >= 10 && ids(list).get(0).equals("25"), 5000));
        allPagesIn(main, list);
        assertEquals(ids(25, 1), ids(list));
    }

    @Test
    public void aFailedPageToastsAndShowsTheErrorRowWhoseTapLoadsAgain() throws Exception {
        MainActivity main = openMain().get();
        RecyclerView list = list(main, R.id.mMsgList, 10);
        // quiet waits until no request is in flight, so the first request after the stop is the
        // next page, and that request fails.
        quiet();
        server.stop();
        assertTrue(scrollToEndUntil(list, () -> AppStart.describe(main).contains("加载失败，点击重试")));
        assertEquals("网络连接异常!", ShadowToast.getTextOfLatestToast());
        // rows counts the data rows, so data index rows is the error row just after them.
        int rows = adapter(list).getCount();
        // The server runs again on the same port before the tap, so the retried page succeeds.
        server = ApiServer.start(AppStart.SERVER_PORT);
        row(list, rows).performClick();
        assertTrue(AppStart.runUntil(() -> adapter(list).getCount() > rows, 5000));
        // The retry loads the missing page, so the ids remain an unbroken run from 25 down: with
        // 20 rows, 26 - 20 gives ids 25 to 6.
        assertEquals(ids(25, 26 - adapter(list).getCount()), ids(list));
    }

    @Test
    public void lockedQuotesOpenLoginWhenLoggedOutAndTheirPagesWithTheTokenWhenLoggedIn() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        RecyclerView list = list(main, R.id.mMsgList, 10);
        // id, view, page, pull down refresh: half lock, lock all, select, change product
        Object[][] rows = {{"23", R.id.tv_lock_half, R.string.url_up, "true"}, {"17", R.id.ll_lock_all_all, R.string.url_up, "true"},
                {"21", R.id.ll_lock_all_all, R.string.url_coupon, "false"}, {"16", R.id.tv_change_product, R.string.url_coupon, "false"}};
        // The half-locked quote hides its share button, and the lock-all text differs between the
        // locked quote 17 and the selectable quote 21.
        assertEquals(View.GONE, row(list, indexOf(list, "23")).findViewById(R.id.tv_share).getVisibility());
        assertEquals("解锁", ((TextView) row(list, indexOf(list, "17")).findViewById(R.id.tv_lock_all)).getText().toString());
        assertEquals("选择", ((TextView) row(list, indexOf(list, "21")).findViewById(R.id.tv_lock_all)).getText().toString());
        // While logged out, every view in the table opens the password login page instead of the
        // quote.
        for (Object[] quote : rows) {
            row(list, indexOf(list, (String) quote[0])).findViewById((int) quote[1]).performClick();
            assertEquals(LoginPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Once logged in, each page URL is the row's string resource followed by the returned
        // token, and the pull-down extra is compared as a string.
        String token = login("13800000001", null).token;
        for (Object[] quote : rows) {
            row(list, indexOf(list, (String) quote[0])).findViewById((int) quote[1]).performClick();
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
            assertEquals(main.getString((int) quote[2]) + token, page.getStringExtra("url"));
            assertEquals(quote[3], page.getStringExtra("needDownPullRefresh"));
        }
        // Back from that page, the list reloads once, without a chosen day.
        allPagesIn(main, list);
        pickDate(page(main, HomeFragment.class), 2025, 6, 10);
        assertTrue(AppStart.runUntil(() -> ids(list).equals(ids(12, 7)), 5000));
        allPagesIn(main, list);
        // Pausing and then resuming the controller stands for the return from that page. The
        // resume flag, read with true as the default, must be false afterwards.
        controller.pause().resume();
        assertTrue(AppStart.runUntil(() -> ids(list).indexOf("25") == 0, 5000));
        assertFalse(PrefUtils.getBoolean("RESUME_REFRESH_HOME", true));
    }

    @Test
    public void eachTypeShowsItsViewsTapsOpenTheLinkOrTheImageAndShareHandsTheQuoteOver() throws Exception {
        MainActivity main = openMain().get();
        RecyclerView list = list(main, R.id.mMsgList, 10);
        // Each pair is a quote id and the view that its row type shows.
        int[][] types = {{25, R.id.ll_type_text}, {20, R.id.iv_type_img}, {22, R.id.rl_type_img_text}, {24, R.id.ll_type_video}};
        for (int[] type : types) {
            assertEquals(View.VISIBLE, row(list, indexOf(list, "" + type[0])).findViewById(type[1]).getVisibility());
        }
        String base = "http://localhost:" + AppStart.SERVER_PORT;
        // A video row opens its page full screen, and the extras are strings, so "true" is
        // compared as text.
        row(list, indexOf(list, "24")).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(base + "/page/video.html", video.getStringExtra("url"));
        assertEquals("true", video.getStringExtra("isFullScreen"));
        // An image-and-text row opens the large-image screen with its single image.
        row(list, indexOf(list, "22")).performClick();
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowBigImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(Arrays.asList(base + "/img/quote_22.png"), image.getStringArrayListExtra("images"));
        // Each share tap writes one log line under the tag, so the last three entries are read
        // back in tap order. The image-and-text share carries a poster image, the video share
        // carries the row image and page link, and the text share carries only text with the
        // publish time appended.
        row(list, indexOf(list, "22")).findViewById(R.id.tv_share).performClick();
        row(list, indexOf(list, "24")).findViewById(R.id.tv_share).performClick();
        row(list, indexOf(list, "25")).findViewById(R.id.tv_share).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareStandIn");
        assertEquals("share title=铁矿石到港量 text=铁矿石到港量 本周 45 港到港量 2350 万吨,环比增加 80 万吨。 imageUrl="
                + base + "/img/poster_22.png url=null", logs.get(logs.size() - 3).msg);
        assertEquals("share title=午后行情视频 text=午后行情视频 分析师连线:午后黑色系为何拉升 imageUrl=" + base + "/img/quote_24.png url="
                + base + "/page/video.html", logs.get(logs.size() - 2).msg);
        assertEquals("share title=螺纹钢收盘报价 text=螺纹钢收盘报价 主力合约收于 3692 元/吨,涨 1.1%,成交放量。\n发布时间：2025-06-12 15:00:00\n来自XLT"
                + " imageUrl=null url=null", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void rowsTakeTheFontScaleOfTheFontPage() throws Exception {
        // Building the font page after storing the scale makes it apply the stored value, as
        // FontSizeTest shows. The finally block stores 1 and builds the page again so that later
        // tests see an unscaled list.
        SPUtils.put(RuntimeEnvironment.getApplication(), "字体大小调整", 1.25f);
        Robolectric.buildActivity(FontSizeActivity.class).setup();
        try {
            MainActivity main = openMain().get();
            RecyclerView list = list(main, R.id.mMsgList, 10);
            TextView title = row(list, 0).findViewById(R.id.tv_title);
            // A 16sp title times 1.25 is 20sp in pixels, and the half-pixel tolerance allows for
            // rounding.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16 * 1.25f, main.getResources().getDisplayMetrics());
            assertEquals(px, title.getTextSize(), 0.5f);
        } finally {
            SPUtils.put(RuntimeEnvironment.getApplication(), "字体大小调整", 1f);
            Robolectric.buildActivity(FontSizeActivity.class).setup();
        }
    }

    @Test
    public void newQuotesArePolledOnlyWhenLoggedInAndAutoRefreshWaitsForTheTopWithoutAChosenDay() throws Exception {
        MainActivity main = openMain().get();
        RecyclerView list = list(main, R.id.mMsgList, 10);
        allPagesIn(main, list);
        // A day is chosen first so the checks below can see whether the auto refresh leaves it
        // alone.
        pickDate(page(main, HomeFragment.class), 2025, 6, 10);
        assertTrue(AppStart.runUntil(() -> ids(list).equals(ids(12, 7)), 5000));
        allPagesIn(main, list);
        View notice = main.findViewById(R.id.ll_new_msg);
        // These 31 s pass while logged out, and no notice is shown for them.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        // A poll sent in those 31 s would be answered before the login's two requests.
        login("13800000001", null);
        // idle runs the work that the login posted.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, notice.getVisibility());
        // 31 s plus these 30 s reach 61 s, past the 60 s refresh. The poll after the login then
        // reports 13 new quotes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(AppStart.runUntil(() -> notice.getVisibility() == View.VISIBLE, 5000));
        assertEquals("有13条新的报价,点击查看", ((TextView) main.findViewById(R.id.tv_new_msg)).getText().toString());
        // The auto refresh at 60 s left the chosen day alone; a tap on the notice reloads.
        assertEquals(ids(12, 7), ids(list));
        // Tapping the notice hides it and reloads from page one without the day. The login bar
        // stays hidden because a user is logged in.
        notice.performClick();
        assertEquals(View.GONE, notice.getVisibility());
        assertTrue(AppStart.runUntil(() -> ids(list).size() >= 10 && ids(list).get(0).equals("25"), 5000));
        assertEquals(View.GONE, main.findViewById(R.id.ll_alert_login).getVisibility());
        // Back at the top from the last page, the next auto refresh reloads page 1.
        allPagesIn(main, list);
        // From the top, with all 25 rows in, the refresh 60 s later replaces them with page one,
        // so the count falls to 10.
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(AppStart.runUntil(() -> adapter(list).getCount() == 10, 5000));
    }

    /**
     * Collects the id of each data row in adapter order, casting to HomeMessage, so it only suits
     * the home list.
     */
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object row : adapter(list).getRealAllData()) {
            ids.add(((HomeMessage) row).id);
        }
        return ids;
    }

    /**
     * A missing id gives -1, which row would read as the last header instead of failing.
     */
    private static int indexOf(RecyclerView list, String id) {
        return ids(list).indexOf(id);
    }
}
