/*
 * Turns a stream of BaseBean responses into two callbacks. Each emitted bean goes to success or to
 * fail, depending on its code. A stream error goes to fail with a code and message chosen on the
 * client. Subclasses supply success and fail, while the empty onComplete and onSubscribe leave
 * loading state and disposal to the subscribing code.
 */
package com.torvivio.xlt.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import utils.NetUtils;
import utils.UIUtils;

public abstract class ApiResponseBaseBeanSubscriber<T extends BaseBean> implements Observer<T> {
    public abstract void success(String message, T data);

    public abstract void fail(String code, String message, String responseStr);

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {
        String message = "";
        String code = "-1";
        String responseStr = "";

        if (t instanceof SocketTimeoutException) {//判断超时异常
            String errorMsg = "网络连接超时!";
            message = errorMsg;
            UIUtils.showToastSafe(errorMsg);
            code = ApiService.NET_RESPONSE.REQUEST_FAIL;

        } else if (t instanceof ConnectException) {//判断连接异常
            String errorMsg = "网络连接异常!";
            message = errorMsg;
            UIUtils.showToastSafe(errorMsg);
            code = ApiService.NET_RESPONSE.NET_ERROR;

        } else if (t instanceof RuntimeException && !(t instanceof HttpException)) {
            message = "网络数据加载异常";
            code = ApiService.NET_RESPONSE.RESPONSE_RESOLVE_FALSE;

        } else if (t instanceof HttpException) {
            try {
                responseStr = ((HttpException) t).response().errorBody().string();
                // If reading or parsing the error body throws, code stays -1 and message stays
                // empty, while responseStr may already hold the raw body.
                message = JSON.parseObject(responseStr).getString(ApiService.RESPONSE_STATUS_MESSAGE_NAME);
                code = JSON.parseObject(responseStr).getString(ApiService.RESPONSE_STATUS_CODE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checked last so that, with no connection, it overrides whatever the branches above
        // chose, even a parsed HTTP error.
        if (!NetUtils.getInstance().isNetWorkConnected(UIUtils.getContext())) {
            message = "网络还没有链接~";
            code = ApiService.NET_RESPONSE.NET_ERROR;
        }

        fail(code, message, responseStr);

    }


    @Override
    public void onNext(T t) {

        String code = t != null ? t.code : "";
        String message = t != null ? t.msg : "";

        // Matches 200 ignoring case; a null bean yields empty code and message and so reaches fail
        // with empty strings.
        if (TextUtils.isEmpty(code) || !code.equalsIgnoreCase(ApiService.NET_RESPONSE.SUCCESS_STATUS)) {
            if (t != null && TextUtils.isEmpty(message)) {
                if (t.error_response != null) {
                    // The nested pair replaces code and message only when msg is empty and both
                    // nested fields are non-empty; otherwise fail gets the top-level values.
                    if (!TextUtils.isEmpty(t.error_response.code) && !TextUtils.isEmpty(t.error_response.sub_msg)) {
                        code = t.error_response.code;
                        message = t.error_response.sub_msg;
                    }
                }
            }

            fail(code, message, "");
        } else {

            success(message, t);

        }

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }
}
