/*
 * Checks that the app's local stores keep their data across a simulated process restart and that
 * their clear, remove and logout paths erase it. Each test writes through the app's own managers
 * and utility classes, calls restart(), and then reads back through fresh instances. restart()
 * flushes pending preference writes, drops the framework's cache of loaded preference files and
 * nulls each store's static singleton or preferences field. As a result, every read after it must
 * come from the files on disk rather than from an object already in memory.
 */
package com.torvivio.xlt;

import android.app.QueuedWork;
import android.content.Context;

import com.torvivio.xlt.api.TokenHelper;
import com.torvivio.xlt.base.BaseApplication;
import com.torvivio.xlt.manager.LocalCartDataManager;
import com.torvivio.xlt.model.result.BannerImg;
import com.torvivio.xlt.widget.GoodsLocalDataManager;
import com.torvivio.xlt.widget.SearchLocalDataManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import manager.UserDataManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import utils.PrefUtils;
import utils.SPUtils;
import utils.UserInfoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LocalStoresTest extends AppTestBase {

    @Test
    public void theLoggedInUserAndTokenSurviveARestartAndLogoutClearsThem() {
        // The token returned at login is kept so it can be compared with what TokenHelper reads
        // back after the restart.
        String token = login("13800000001", null).token;
        restart();
        BaseApplication app = BaseApplication.sMyApplication;
        assertEquals("王先生", app.getUserData(false).name);
        assertEquals(token, TokenHelper.getInstance().getTokenStr());

        // The second restart after logout proves that the logout reached the files and did not
        // just clear objects in memory.
        app.logout();
        restart();
        assertNull(app.getUserData(false));
        assertFalse(app.userIsLogin());
        // A logged-out token reads back as an empty string, not null.
        assertEquals("", TokenHelper.getInstance().getTokenStr());
    }

    @Test
    public void theCartIsKeptInItsFileUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        BannerImg kept = new BannerImg();
        kept.id = "7";
        kept.title = "套餐";
        // The cart store keeps a whole object; the read takes the class so that it can rebuild a
        // BannerImg from the file.
        LocalCartDataManager.getInstance().saveUserInfoData(context, kept);
        restart();
        BannerImg read = LocalCartDataManager.getInstance().getUserInfoData(context, BannerImg.class);
        assertEquals("7", read.id);
        assertEquals("套餐", read.title);

        // The clear call reports success with true, and the store then has no object to return.
        assertTrue(LocalCartDataManager.getInstance().clearLocalCartInfoData(context));
        assertNull(LocalCartDataManager.getInstance().getUserInfoData(context, BannerImg.class));
    }

    @Test
    public void idsAndKeywordsMoveToTheEndWhenKeptAgainAndSurviveARestart() {
        // This restart comes first so that neither static manager reuses a preferences object left
        // over from an earlier test.
        restart();
        GoodsLocalDataManager.putProductIds("a");
        GoodsLocalDataManager.putProductIds("b");
        GoodsLocalDataManager.putProductIds("c");
        // Keeping "b" again moves it from the middle to the end, so a,b,c becomes a,c,b rather
        // than gaining a duplicate.
        GoodsLocalDataManager.putProductIds("b");
        restart();
        assertEquals("a,c,b", GoodsLocalDataManager.getProductIds(""));
        Map<String, Integer> index = new HashMap<>();
        index.put("a", 0);
        index.put("c", 1);
        index.put("b", 2);
        // The map gives each kept id its position in that order, counted from 0.
        assertEquals(index, GoodsLocalDataManager.getProductIdsMap());
        GoodsLocalDataManager.removeProductIds("a");
        assertEquals("c,b", GoodsLocalDataManager.getProductIds(""));
        // Removing as many ids as are kept clears them all.
        GoodsLocalDataManager.removeProductIds("c,b");
        assertTrue(GoodsLocalDataManager.getProductIdsMap().isEmpty());

        SearchLocalDataManager.putKeyword("铜");
        SearchLocalDataManager.putKeyword("铝");
        SearchLocalDataManager.putKeyword("铜");
        restart();
        // The keywords 铜, 铝, 铜 leave 铝 then 铜, because the repeated keyword moves to the end.
        assertEquals(Arrays.asList("铝", "铜"), SearchLocalDataManager.getKeywordsList(""));
        SearchLocalDataManager.removeKeywords("铝");
        assertEquals(Arrays.asList("铜"), SearchLocalDataManager.getKeywordsList(""));
        SearchLocalDataManager.clearData();
        assertTrue(SearchLocalDataManager.getKeywordsList("").isEmpty());
    }

    @Test
    public void settingsAreReadBackWithTheirTypesAfterARestart() {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils.putBoolean("index_is_top", true);
        PrefUtils.putInt("refreshIndex", 30);
        UserInfoUtils.putString(UserInfoUtils.PUSH_URL, "http://localhost/page/a.html");
        UserInfoUtils.putLong(TokenHelper.TOKEN_TIME, 1234L);
        // 1.125 is 9/8 and exactly representable as a float, so the read-back below can be
        // compared with a zero delta.
        SPUtils.put(context, "字体大小调整", 1.125f);
        SPUtils.put(context, "count", 3);
        SPUtils.put(context, "name", "王");
        restart();
        assertTrue(PrefUtils.getBoolean("index_is_top", false));
        assertEquals(30, PrefUtils.getInt("refreshIndex", 0));
        assertEquals("http://localhost/page/a.html", UserInfoUtils.getString(UserInfoUtils.PUSH_URL, ""));
        // The token time is written through UserInfoUtils and expected back through TokenHelper,
        // so both must use the same store and key.
        assertEquals(1234L, TokenHelper.getInstance().getTokenTime());
        // The cast makes assertEquals use its float overload, which takes a delta.
        assertEquals(1.125f, (float) SPUtils.get(context, "字体大小调整", 0f), 0f);
        assertEquals(3, SPUtils.get(context, "count", 0));
        assertEquals("王", SPUtils.get(context, "name", ""));
    }

    /**
     * What a new process would start from: the stores' files on disk, none of the objects that
     * held them in memory.
     */
    private static void restart() {
        // Preference writes made with apply() may still be queued; waiting here ensures the files
        // hold them before the caches are dropped.
        QueuedWork.waitToFinish();
        // The framework's per-process cache of loaded preference files is nulled, so the next
        // lookup reloads each file from disk.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(LocalStoresTest.class.getClassLoader(), "android.app.ContextImpl"), "sSharedPrefsCache", null);
        // Each nulled singleton is rebuilt on its next getInstance call, and the rebuilt instance
        // reads the files again.
        ReflectionHelpers.setStaticField(UserDataManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalCartDataManager.class, "instance", null);
        ReflectionHelpers.setStaticField(TokenHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(GoodsLocalDataManager.class, "prefs", null);
        ReflectionHelpers.setStaticField(SearchLocalDataManager.class, "preferences", null);
    }
}
