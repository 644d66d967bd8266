// Stand-in for LoggingInterceptor (com.ihsanbal.logging): a small working replacement written for this project.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Adds the configured headers to every request and, when loggable, logs the request and the
 * response through android.util.Log with the given tags and priority.
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        Request request = requestBuilder.build();
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        // The library prints each exchange as a boxed, pretty-printed block. This stub logs plain
        // text instead: one Log call for the request and one for the response.
        StringBuilder text = new StringBuilder(request.method()).append(' ').append(request.url());
        if (builder.level != Level.BASIC) text.append('\n').append(request.headers());
        if (builder.level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            text.append('\n').append(buffer.readUtf8());
        }
        Log.println(builder.priority, builder.requestTag, text.toString());

        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        text = new StringBuilder().append(response.code()).append(' ').append(request.url())
                .append(" (").append(System.currentTimeMillis() - start).append(" ms)");
        if (builder.level != Level.BASIC) text.append('\n').append(response.headers());
        if (builder.level == Level.BODY && response.body() != null) {
            text.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
        }
        Log.println(builder.priority, builder.responseTag, text.toString());
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
