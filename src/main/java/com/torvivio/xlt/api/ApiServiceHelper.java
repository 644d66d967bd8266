/*
 * Builds a shared Retrofit instance on an OkHttpClient with three interceptors. The first adds the
 * token and device/version parameters to requests and watches each response for two session-ending
 * codes. The others handle logging and caching by connectivity. getInstance creates the helper
 * lazily and the constructor builds Retrofit once; getNewClient builds a client with only timeouts
 * and retry, for file downloads.
 */
package com.torvivio.xlt.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;
import com.torvivio.xlt.api.convert.FastJsonConvertFactory;
import com.torvivio.xlt.api.convert.FastJsonRequestConverter;
import com.torvivio.xlt.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import utils.NetUtils;
import utils.PackageUtils;
import utils.UIUtils;

public class ApiServiceHelper {

    private static ApiServiceHelper instance;
    private OkHttpClient client;
    private Retrofit retrofit = null;
    /**
     * Version code as text, read once at construction and appended to every GET URL.
     */
    private String appVersion;

    private ApiServiceHelper() {
        initRetrofit();
    }

    private void initRetrofit() {

        appVersion = String.valueOf(PackageUtils.getVersionCode());

        String baseUrl = UIUtils.getString(R.string.base_url);

        // FastJson converts the bodies, and the RxJava2 adapter lets ApiService methods return
        // Observables.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(FastJsonConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    public static ApiServiceHelper getInstance() {
        if (instance == null) {
            instance = new ApiServiceHelper();
        }
        return instance;
    }

    public ApiService getApiServer() {
        return retrofit.create(ApiService.class);
    }

    /**
     * Registered first, so the logging and cache interceptors see the request it rewrote.
     */
    private Interceptor tokenInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            // An empty token leaves POST bodies unchanged, while GET URLs still get device and
            // version.
            String token = TokenHelper.getInstance().getTokenStr();
            if (originalRequest.method().equals("POST")) {
                RequestBody requestBody = originalRequest.body();
                if (requestBody != null) {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    String oldParamsJson = buffer.readUtf8();
                    if (!TextUtils.isEmpty(token)) {
                        // With token abc, an empty body becomes Token=abc and a=1 becomes
                        // a=1&Token=abc, while a body already containing Token is kept; the
                        // rebuilt body uses the converter's default media type.
                        RequestBody newRequestBody = TextUtils.isEmpty(oldParamsJson) ? RequestBody.create(FastJsonRequestConverter.MEDIA_TYPE_DEFAULT, String.format("Token=%s", token)) : RequestBody.create(FastJsonRequestConverter.MEDIA_TYPE_DEFAULT, !oldParamsJson.contains("Token") ? String.format("%s&Token=%s", oldParamsJson, TokenHelper.getInstance().getTokenStr()) : oldParamsJson);
                        builder.post(newRequestBody);
                    }
                }
            } else if (originalRequest.method().equals("GET")) {
                String url = originalRequest.url().toString();
                // A URL that already contains token is not given a second one; the separator is ?
                // or & depending on whether a query exists.
                if (!TextUtils.isEmpty(token) && !url.contains("token")) {
                    url = String.format(url.contains("?") ? "%s&token=%s" : "%s?token=%s", url, token);
                }

                // For example, ?action=getInfo with token abc and version 12 becomes
                // ?action=getInfo&token=abc&device=android&version=12; methods other than GET and
                // POST pass unchanged.
                builder.url(String.format(url.contains("?") ? "%s&device=android&version=" + appVersion : "%s?device=android&version=" + appVersion, url));

            }
            Response response = chain.proceed(builder.build());

            //拦截并读取数据
            ResponseBody body = response.body();
            // An unknown length (-1) still passes, so only a body known to be empty is skipped.
            if (body.contentLength() != 0) {
                BufferedSource source = body.source();
                // Buffers the entire body and reads a clone, so the returned response keeps its
                // full body for Retrofit.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer().clone();
                Charset charset = Charset.defaultCharset();
                String res = buffer.readString(charset);
                if (!TextUtils.isEmpty(res)) {
                    BaseBean baseBean;
                    try {
                        baseBean = JSON.parseObject(res, BaseBean.class);
                    } catch (RuntimeException e) {
                        // A body that is no JSON fails the call; its response is closed first.
                        response.close();
                        throw e;
                    }
                    if (baseBean != null && baseBean.code != null) {
                        // Codes -1000 and -1001 both show msg for 4000 ms and log out when the
                        // context is a BaseApplication; the response is still returned.
                        if (baseBean.code.toLowerCase().equals("-1000") || baseBean.code.toLowerCase().equals("-1001")) {
                            if (baseBean.code.toLowerCase().equals("-1000")) {
                                UIUtils.showToastSafeWithTime(baseBean.msg, 4000L);
                            }
                            if (baseBean.code.toLowerCase().equals("-1001")) {
                                UIUtils.showToastSafeWithTime(baseBean.msg, 4000L);
                            }
                            Context context = UIUtils.getContext();
                            if (context instanceof BaseApplication) {
                                ((BaseApplication) context).logout();
                            }
                        }
                    }
                }
            }

            return response;
        }
    };

    public OkHttpClient getClient() {
        if (client == null) {
            LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor.Builder()
                    .loggable(false)
                    .setLevel(Level.BODY)
                    .log(Log.INFO)
                    .request("Request")
                    .response("Response")
                    .addHeader("version", "1.0.6")
                    .build();

            File cacheFile = new File(UIUtils.getContext().getCacheDir(), "request");
            // 1024 * 1024 * 100 = 104,857,600 bytes, under a request folder in the app cache
            // directory.
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb

            // Added as both an application and a network interceptor, so it runs before the cache
            // lookup and again on the network response before caching.
            HttpCacheInterceptor cacheInterceptor = new HttpCacheInterceptor();

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(tokenInterceptor)
                    .addInterceptor(httpLoggingInterceptor)
                    .cache(cache)
                    .addInterceptor(cacheInterceptor)
                    .addNetworkInterceptor(cacheInterceptor);

            // A read past 30 seconds surfaces as SocketTimeoutException, which the subscribers map
            // to REQUEST_FAIL.
            client = builder
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

        }
        return client;
    }

    public OkHttpClient getNewClient() {

        // Carries none of the token, logging or cache interceptors.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true);

        client = builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        return client;
    }

    public class HttpCacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // URLs ending in token skip all cache handling.
            if (request.url().toString().endsWith("token")) {
                return chain.proceed(request);
            }
            // Offline, FORCE_CACHE answers only from cache; OkHttp returns 504 when nothing is
            // cached.
            if (!NetUtils.getInstance().isNetWorkConnected(UIUtils.getContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            if (NetUtils.getInstance().isNetWorkConnected(UIUtils.getContext())) {

                //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
                String cacheControl = request.cacheControl().toString();
                Logger.d("has network ,cacheControl=" + cacheControl);
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)

                        .removeHeader("Pragma")
                        .build();

            } else {

                // 60*60*24*28 = 2,419,200 seconds, so cached data up to 28 days stale is accepted
                // while offline.
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale

                Logger.d("network error ,maxStale=" + maxStale);

                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    }


}
