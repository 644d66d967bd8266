package com.torvivio.xlt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import apiserver.ApiServer;

import com.torvivio.xlt.api.ApiService;
import com.torvivio.xlt.api.ApiServiceHelper;
import com.torvivio.xlt.api.TokenHelper;
import com.torvivio.xlt.base.BaseApplication;
import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.torvivio.xlt.model.result.LoginResultModel;
import com.torvivio.xlt.model.result.SplashModel;
import com.torvivio.xlt.ui.main.HomeFragment;
import com.torvivio.xlt.ui.main.MessageFragment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import manager.UserDataManager;

import utils.PrefUtils;
import utils.UserInfoUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh API server stand-in on the port that base_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;
    private static boolean listsLoaded;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(AppStart.SERVER_PORT);
        AppStart.host();
        if (!listsLoaded) {
            loadLists();
        }
        // State that outlives one test's application: the default EventBus (earlier tests'
        // activities stay subscribed) and butterknife's debouncing (off when a test ended right
        // after a click).
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The app's singletons outlive one test's application: start each test logged out.
        TokenHelper.getInstance().clearToken();
        UserDataManager.getInstance().clearInfoData(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        // Robolectric makes a new application for each test in one process; LeakCanary installs
        // once a process.
        LeakCanaryInternals.installedRefWatcher = null;
    }

    /** Restarts the server stand-in on the data files of that folder. */
    protected void restartServer(File data) {
        server.stop();
        System.setProperty("apiserver.data", data.getPath());
        try {
            server = ApiServer.start(AppStart.SERVER_PORT);
        } finally {
            System.clearProperty("apiserver.data");
        }
    }

    /**
     * HomeFragment and MessageFragment read the refresh settings once, when their classes load:
     * once a process in the app, after the splash stored them; once a Robolectric sandbox here.
     * They are loaded here first, with what the splash stores from the server, so that no test
     * depends on which test loaded them; the settings are removed again afterwards.
     */
    private static void loadLists() throws Exception {
        SplashModel.RefreshTime time = ApiServiceHelper.getInstance().getApiServer().splash().blockingFirst().refreshTime;
        PrefUtils.putInt("refreshIndex", time.index);
        PrefUtils.putInt("refreshKuaiXun", time.kuaixun);
        PrefUtils.putInt("refreshTips", time.tips);
        PrefUtils.putBoolean("index_is_top", time.index_is_top);
        PrefUtils.putBoolean("kuaixun_is_top", time.kuaixun_is_top);
        Class.forName(HomeFragment.class.getName());
        Class.forName(MessageFragment.class.getName());
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().commit();
        listsLoaded = true;
    }

    /**
     * Logs in through the server stand-in with the code it sent, and stores the user and token as
     * the login screen does (the login job's own test goes through that screen).
     */
    protected LoginResultModel.LoginResult login(String mobile, String name) {
        ApiService api = ApiServiceHelper.getInstance().getApiServer();
        api.sendSms(mobile).blockingFirst();
        LoginResultModel.LoginResult result = api.login(name, mobile, server.lastSmsCode(mobile), "test-device").blockingFirst().data;
        BaseApplication.sMyApplication.saveUserData(result.userinfo);
        UserInfoUtils.putString("newToken", result.token);
        return result;
    }

    /** Opens the activity that the given one started last, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
