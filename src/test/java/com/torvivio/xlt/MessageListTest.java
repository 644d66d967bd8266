package com.torvivio.xlt;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.liaoinstan.springview.widget.SpringView;
import com.torvivio.xlt.model.result.MessageDataModel.Message;
import com.torvivio.xlt.ui.main.MainActivity;
import com.torvivio.xlt.ui.main.MessageFragment;
import com.torvivio.xlt.ui.mime.LoginPasswordActivity;
import com.torvivio.xlt.ui.web.H5Activity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import utils.PrefUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageListTest extends ListTestBase {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * A tap on the home tab, which is shown, refreshes it; the tap on the news tab that follows
     * loads the news tab once.
     */
    private static RecyclerView openNews(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.rb_home).performClick();
        main.findViewById(R.id.rb_message).performClick();
        return list(main, R.id.rv_msg_list, 10);
    }

    @Test
    public void newsTabShowsTheNewsOfTheServerUnderTheirDaysAndSharesThem() throws Exception {
        MainActivity main = openMain().get();
        RecyclerView list = openNews(main);
        String drawn = drawn(list);
        assertTrue(drawn, drawn.contains("06月12日 星期四\n") && drawn.contains("行业快讯\n今日黑色系期货整体收涨,螺纹领涨。"));
        // The row before the first news item is the banner.
        assertEquals(View.VISIBLE, row(list, -1).findViewById(R.id.stick_banner).getVisibility());
        row(list, 0).findViewById(R.id.tv_item_home_message_share).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareStandIn");
        assertEquals("share title=行业快讯 text=行业快讯 今日黑色系期货整体收涨,螺纹领涨。\n发布时间：2025-06-12 16:05:00\n更多内容请咨询在线客服"
                + " imageUrl=null url=null", logs.get(logs.size() - 1).msg);
        View untitled = row(list, ids(list).indexOf("22"));
        assertEquals(View.GONE, untitled.findViewById(R.id.tv_item_home_message_title).getVisibility());
        assertEquals(View.GONE, untitled.findViewById(R.id.view_item_home_message_title_content_line).getVisibility());
    }

    /**
     * A first tap on the news tab loads it and a second refreshes it: two requests for page 1.
     * With a list shorter than a page, the first answer's load-more row asks for page 2 before the
     * second answer comes in; each item still shows once.
     */
    @Test
    public void aSecondTapOnTheNewsTabShowsAShortListOnce() throws Exception {
        for (File f : new File("stubs/server/data").listFiles()) {
            Files.copy(f.toPath(), new File(data.getRoot(), f.getName()).toPath());
        }
        File news = new File(data.getRoot(), "news.json");
        JSONObject file = JSON.parseObject(new String(Files.readAllBytes(news.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        file.put("list", file.getJSONArray("list").subList(0, 3));
        Files.write(news.toPath(), file.toJSONString().getBytes(StandardCharsets.UTF_8));
        restartServer(data.getRoot());
        MainActivity main = openMain().get();
        quiet();
        // The app's requests wait here until the test runs them, one at a time, on this thread.
        List<Runnable> requests = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
        try {
            // The first tap shows the tab, which loads page 1; the second reloads it.
            main.findViewById(R.id.rb_message).performClick();
            main.findViewById(R.id.rb_message).performClick();
            List<Runnable> pageOne = new ArrayList<>(requests);
            requests.clear();
            pageOne.get(0).run();
            // The first answer is shown, and its load-more row asks for page 2.
            shadowOf(getMainLooper()).idle();
            assertFalse(requests.isEmpty());
            pageOne.get(1).run();
        } finally {
            RxJavaPlugins.reset();
        }
        for (Runnable request : requests) {
            request.run();
        }
        RecyclerView list = list(main, R.id.rv_msg_list, 3);
        allPagesIn(main, list);
        assertEquals(ids(3, 1), ids(list));
    }

    @Test
    public void pagesLoadUntilNoMoreAChosenDayLoadsFromPageOneAndAFailedRefreshToasts() throws Exception {
        MainActivity main = openMain().get();
        RecyclerView list = openNews(main);
        assertTrue(scrollToEndUntil(list, () -> AppStart.describe(main).contains("没有更多了")));
        assertEquals(ids(25, 1), ids(list));
        // A tap on the no-more row holds the page number only until a date is chosen.
        row(list, adapter(list).getCount()).performClick();
        quiet();
        View page = page(main, MessageFragment.class);
        pickDate(page, 2025, 6, 11);
        assertTrue(AppStart.runUntil(() -> ids(list).equals(ids(18, 13)), 5000));
        allPagesIn(main, list);
        SpringView springView = page.findViewById(R.id.sv_refresh);
        pullDown(list, springView);
        assertTrue(AppStart.runUntil(() -> ids(list).size() >= 10 && ids(list).get(0).equals("25"), 5000));
        server.stop();
        pullDown(list, springView);
        assertTrue(AppStart.runUntil(() -> "网络连接异常!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("下拉刷新", springView.getHeader().getText().toString());
    }

    @Test
    public void lockedNewsOpenLoginWhenLoggedOutAndTheirPagesWithTheTokenWhenLoggedIn() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        RecyclerView list = openNews(main);
        // id, view, page, pull down refresh: half lock, lock all, select, change product
        Object[][] rows = {{"17", R.id.tv_item_home_message_lock_half, R.string.model_raw_wxh5_update_path, "true"},
                {"24", R.id.ll_item_home_message_lock_all_all, R.string.model_raw_wxh5_update_path, "true"},
                {"21", R.id.ll_item_home_message_lock_all_all, R.string.model_raw_wxh5_select_path, "false"},
                {"16", R.id.tv_item_home_message_change_product, R.string.model_raw_wxh5_select_path, "false"}};
        assertEquals(View.GONE, row(list, ids(list).indexOf("17")).findViewById(R.id.tv_item_home_message_share).getVisibility());
        TextView lockAll = row(list, ids(list).indexOf("24")).findViewById(R.id.tv_item_home_message_lock_all_lock);
        assertEquals("解锁", lockAll.getText().toString());
        for (Object[] news : rows) {
            row(list, ids(list).indexOf(news[0])).findViewById((int) news[1]).performClick();
            assertEquals(LoginPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        String token = login("13800000001", null).token;
        for (Object[] news : rows) {
            row(list, ids(list).indexOf(news[0])).findViewById((int) news[1]).performClick();
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
            assertEquals(main.getString((int) news[2]) + token, page.getStringExtra("url"));
            assertEquals(news[3], page.getStringExtra("needDownPullRefresh"));
        }
        // Back from that page, the list reloads once, without a chosen day.
        allPagesIn(main, list);
        pickDate(page(main, MessageFragment.class), 2025, 6, 11);
        assertTrue(AppStart.runUntil(() -> ids(list).equals(ids(18, 13)), 5000));
        allPagesIn(main, list);
        controller.pause().resume();
        assertTrue(AppStart.runUntil(() -> ids(list).indexOf("25") == 0, 5000));
        assertFalse(PrefUtils.getBoolean("RESUME_REFRESH_MSG", true));
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object row : adapter(list).getRealAllData()) {
            ids.add(((Message) row).id);
        }
        return ids;
    }
}
