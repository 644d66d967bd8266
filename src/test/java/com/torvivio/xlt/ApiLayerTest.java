/*
 * Robolectric tests of the app's network layer against a local ApiServer: requests made through
 * ApiUtils from a FontSizeActivity, the interceptor that adds token, device and version, logout on
 * an unknown token, how failures become codes and messages, the offline cache, and requests bound
 * to a screen's lifecycle. Tests that go through the network wait with AppStart.runUntil, up to
 * 20000 ms, for the Answer subscriber to record a code or its completion.
 */
package com.torvivio.xlt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import apiserver.ApiServer;

import com.alibaba.fastjson.JSONException;
import com.torvivio.xlt.api.ApiResponseBaseBeanSubscriber;
import com.torvivio.xlt.api.ApiResponseObjectSubscriber;
import com.torvivio.xlt.api.ApiService;
import com.torvivio.xlt.api.ApiServiceHelper;
import com.torvivio.xlt.api.ApiUtils;
import com.torvivio.xlt.api.BaseBean;
import com.torvivio.xlt.api.TokenHelper;
import com.torvivio.xlt.base.BaseApplication;
import com.torvivio.xlt.model.result.HomeDataModel;
import com.torvivio.xlt.model.result.MessageDataModel;
import com.torvivio.xlt.model.result.MimeModel;
import com.torvivio.xlt.ui.FontSizeActivity;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.HttpException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApiLayerTest extends AppTestBase {

    /**
     * A mobile number the server accepts: logging in with it yields a token, and the user info for
     * that token carries the number back.
     */
    private static final String KNOWN = "13800000001";

    @Test
    public void aScreenRequestCarriesTheTokenShowsLoadingAndDeliversTheAnswer() throws Exception {
        login(KNOWN, null);
        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        View loading = screen.findViewById(com.tools.R.id.fl_loading_page);
        Answer<MimeModel> answer = new Answer<>();
        // The true argument shows the loading view at once; it is hidden again by the time the
        // answer is recorded.
        ApiUtils.request(screen, screen.apiService.userInfo(), true, answer);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // A code is only set by success or fail, so a non-null code means the request has
        // finished.
        assertTrue(AppStart.runUntil(() -> answer.code != null, 20000));
        // The stand-in tells whose service this is only from the token the app added.
        assertEquals("200", answer.code);
        assertEquals(KNOWN, answer.data.data.mobile);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void theInterceptorAddsTokenDeviceAndVersionToGetsAndTheTokenToPostBodies() throws Exception {
        List<Request> sent = new ArrayList<>();
        // newBuilder keeps the app's interceptors and appends this one after them, so it records
        // each request as the app's interceptors rewrote it.
        OkHttpClient client = ApiServiceHelper.getInstance().getClient().newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build();
        Context app = RuntimeEnvironment.getApplication();
        // The action name is appended to this base, which the queries below show as
        // action=getInfo.
        String api = app.getString(R.string.base_url) + ApiService.BASE;
        String version = "version=" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;

        // Logged out: device and version only, and POST bodies stay as they are.
        client.newCall(new Request.Builder().url(api + "getInfo").build()).execute().close();
        client.newCall(post(api + "getInfo", "a=1")).execute().close();
        // Logged out, the GET gains device and version only, and the POST body is sent unchanged.
        assertEquals("action=getInfo&device=android&" + version, sent.get(0).url().query());
        assertEquals("a=1", body(sent.get(1)));

        // From here the stored token is added: to GET queries as token and to POST bodies as
        // Token.
        String token = login(KNOWN, null).token;
        sent.clear();
        String info = client.newCall(new Request.Builder().url(api + "getInfo").build()).execute().body().string();
        client.newCall(new Request.Builder().url(api + "checkUser&token=mine").build()).execute().close();
        client.newCall(post(api + "checkUser", "a=1")).execute().close();
        client.newCall(post(api + "checkUser", "")).execute().close();
        client.newCall(post(api + "checkUser", "Token=mine")).execute().close();
        // The recorded requests are in call order: 0 is getInfo, 1 is checkUser with its own
        // token, 2 to 4 are the three POST bodies.
        assertEquals("action=getInfo&token=" + token + "&device=android&" + version, sent.get(0).url().query());
        assertTrue(info, info.contains("\"code\":\"200\""));
        // A URL that names its own token keeps it.
        assertEquals("action=checkUser&token=mine&device=android&" + version, sent.get(1).url().query());
        // A non-empty body gets &Token= appended, an empty one becomes just Token=, and a body
        // that already has Token= keeps its own value.
        assertEquals("a=1&Token=" + token, body(sent.get(2)));
        assertEquals("Token=" + token, body(sent.get(3)));
        assertEquals("Token=mine", body(sent.get(4)));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsShowsItsMessageAndLogsOut() throws Exception {
        login(KNOWN, null);
        // A restarted server has forgotten the tokens it gave out.
        server.stop();
        // A fresh server on the same port holds no tokens, so the token saved at login is now
        // unknown to it.
        server = ApiServer.start(AppStart.SERVER_PORT);
        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        Answer<MimeModel> answer = new Answer<>();
        ApiUtils.request(screen, screen.apiService.userInfo(), false, answer);
        assertTrue(AppStart.runUntil(() -> answer.code != null, 20000));
        // Code -1001 reaches the screen's fail, and the app also shows the expiry toast, ends the
        // login and clears the stored token.
        assertEquals("-1001", answer.code);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApplication.sMyApplication.userIsLogin());
        assertEquals("", TokenHelper.getInstance().getTokenStr());
    }

    @Test
    public void failuresReachTheScreensAsServerCodesOr401To403() throws Exception {
        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        Answer<BaseBean> unknown = new Answer<>();
        // This number is not registered, so the server's code 0 and its own message arrive through
        // fail.
        ApiUtils.request(screen, screen.apiService.checkUser("13900000009"), false, false, unknown);
        assertTrue(AppStart.runUntil(() -> unknown.code != null, 20000));
        assertEquals("0", unknown.code);
        assertEquals("用户未注册", unknown.message);

        // With the server down the connection fails, which arrives as code 402 with a connection
        // message that is also shown as a toast.
        server.stop();
        Answer<BaseBean> refused = new Answer<>();
        ApiUtils.request(screen, screen.apiService.checkUser(KNOWN), false, false, refused);
        assertTrue(AppStart.runUntil(() -> refused.code != null, 20000));
        assertEquals("402", refused.code);
        assertEquals("网络连接异常!", refused.message);
        assertEquals("网络连接异常!", ShadowToast.getTextOfLatestToast());

        // Calling onError directly checks the mapping without a network: a timeout gives 401,
        // unparseable JSON 403, and an HTTP error has its body read for code and msg.
        Answer<BaseBean> timeout = new Answer<>();
        timeout.onError(new SocketTimeoutException());
        assertEquals("401", timeout.code);
        assertEquals("网络连接超时!", timeout.message);
        Answer<BaseBean> unreadable = new Answer<>();
        unreadable.onError(new JSONException("not json"));
        assertEquals("403", unreadable.code);
        assertEquals("网络数据加载异常", unreadable.message);
        Answer<BaseBean> refusedWithBody = new Answer<>();
        refusedWithBody.onError(serverError());
        assertEquals("500", refusedWithBody.code);
        assertEquals("服务繁忙", refusedWithBody.message);

        // Without a network the base-bean subscriber says so whatever failed; the object one does not.
        goOffline();
        Answer<BaseBean> offline = new Answer<>();
        offline.onError(new SocketTimeoutException());
        assertEquals("402", offline.code);
        assertEquals("网络还没有链接~", offline.message);
        String[] objectFail = new String[1];
        ApiResponseObjectSubscriber<Object> object = new ApiResponseObjectSubscriber<Object>() {
            public void success(String message, Object o) {
            }

            public void fail(String code, String message, String responseStr) {
                objectFail[0] = code;
            }
        };
        // The object subscriber still maps by exception type while offline: 401 for the timeout,
        // 500 from the error body.
        object.onError(new SocketTimeoutException());
        assertEquals("401", objectFail[0]);
        object.onError(serverError());
        assertEquals("500", objectFail[0]);
    }

    @Test
    public void offlineTheLastAnswerComesFromTheCache() throws Exception {
        ApiService api = ApiServiceHelper.getInstance().getApiServer();
        // The first online answer is stored; with the server stopped and no network, the same call
        // is answered from that copy.
        HomeDataModel online = api.home(1, null).blockingFirst();
        server.stop();
        goOffline();
        HomeDataModel cached = api.home(1, null).blockingFirst();
        assertEquals("200", cached.code);
        assertEquals(online.data.list.get(0).id, cached.data.list.get(0).id);

        FontSizeActivity screen = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        Answer<MessageDataModel> never = new Answer<>();
        // These arguments were never requested before, so nothing is cached and the subscriber
        // reports the offline code.
        ApiUtils.request(screen, api.messageList(99, "2001-01-01"), false, never);
        assertTrue(AppStart.runUntil(() -> never.code != null, 20000));
        assertEquals("402", never.code);
        assertEquals("网络还没有链接~", never.message);
    }

    @Test
    public void aRequestEndsUnansweredWhenItsScreenIsLeftFirst() throws Exception {
        ActivityController<FontSizeActivity> controller = Robolectric.buildActivity(FontSizeActivity.class).setup();
        FontSizeActivity screen = controller.get();
        Answer<BaseBean> answer = new Answer<>();
        AtomicBoolean bound = new AtomicBoolean();
        // The stand-in answers under its own lock: holding it keeps the answer back until the screen is left.
        synchronized (server) {
            // doOnSubscribe raises the flag once the request has subscribed, which happens after
            // it is bound to the screen, so the pause below cannot come first.
            ApiUtils.request(screen, screen.apiService.checkUser(KNOWN).doOnSubscribe(d -> bound.set(true)), false, false, answer);
            // The request subscribes (on the io thread) after its binding to the screen's lifecycle.
            assertTrue(AppStart.runUntil(bound::get, 20000));
            // The pause ends the request while the server is still held back, so no answer can
            // arrive before it.
            controller.pause();
        }
        assertTrue(AppStart.runUntil(() -> answer.completed, 20000));
        // The subscriber completes without success or fail ever being called.
        assertNull(answer.code);
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** An HTTP 500 whose body carries the server's code and message. */
    private static HttpException serverError() {
        // The body carries the code and msg fields the subscribers take as code and message.
        return new HttpException(retrofit2.Response.error(500, ResponseBody.create(MediaType.parse("application/json"), "{\"code\":\"500\",\"msg\":\"服务繁忙\"}")));
    }

    private static Request post(String url, String body) {
        return new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), body)).build();
    }

    private static String body(Request request) throws Exception {
        Buffer buffer = new Buffer();
        // Writes the request body into a buffer to read back exactly what would be sent.
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    /** What a screen's subscriber was told. */
    static class Answer<T extends BaseBean> extends ApiResponseBaseBeanSubscriber<T> {
        /**
         * Set on the callback's thread and read by the waiting test thread; written after message
         * and data, so seeing it also makes those visible.
         */
        volatile String code;
        String message;
        T data;
        volatile boolean completed;

        @Override
        public void success(String message, T data) {
            this.message = message;
            this.data = data;
            // The code reported on success is the one in the server's body, such as 200.
            this.code = data.code;
        }

        @Override
        public void fail(String code, String message, String responseStr) {
            this.message = message;
            this.code = code;
        }

        @Override
        public void onComplete() {
            // Records completion, the only sign left when a request ends without an answer.
            completed = true;
        }
    }
}
