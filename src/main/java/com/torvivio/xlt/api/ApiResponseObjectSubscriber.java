/*
 * Maps stream events to success and fail for response types without a status field. Every emitted
 * item goes straight to success with a fixed message, whatever it contains. An error is mapped to
 * a code and message for fail, and, unlike the BaseBean subscriber, this result is not overridden
 * when the device is offline.
 */
package com.torvivio.xlt.api;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import utils.UIUtils;

public abstract class ApiResponseObjectSubscriber<T> implements Observer<T> {

    public abstract void success(String message, T t);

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
                // If the first parse throws, code and message both keep their defaults of -1 and
                // empty.
                code = JSON.parseObject(responseStr).getString(ApiService.RESPONSE_STATUS_CODE_NAME);
                message = JSON.parseObject(responseStr).getString(ApiService.RESPONSE_STATUS_MESSAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        fail(code, message, responseStr);

    }


    @Override
    public void onNext(T t) {

        // No status check happens, so a body whose code signals failure still reaches success.
        success("请求成功", t);

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

}
