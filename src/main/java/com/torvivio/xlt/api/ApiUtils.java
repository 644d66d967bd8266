/*
 * Runs an ApiService observable for a view. It shows the view's loading indicator and binds the
 * stream to the view's lifecycle. Work runs on the io scheduler and results arrive on the main
 * thread; at the end it records success or failure and hides the indicator. Overloads differ only
 * in defaults: BaseBean subscribers reach the five-argument form with full false, other
 * subscribers the four-argument form, and showProgressDialog defaults to true.
 */
package com.torvivio.xlt.api;

import callback.FileDownloadCallback;
import callback.FileDownloadTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import ui.BaseViewInterface;

import utils.StringUtils;

public class ApiUtils {
    public static <T extends BaseBean> void request(BaseViewInterface<?> bvi, Observable
            <T> observable, ApiResponseBaseBeanSubscriber<T> subscriber) {
        request(bvi, observable, true, false, subscriber);
    }

    public static <T> void request(BaseViewInterface<?> bvi, Observable<T> observable, ApiResponseObjectSubscriber
            <T> subscriber) {
        request(bvi, observable, true, subscriber);
    }

    public static <T extends BaseBean> void request(BaseViewInterface<?> bvi, Observable<T> observable, boolean showProgressDialog, ApiResponseBaseBeanSubscriber<T> subscriber) {
        request(bvi, observable, showProgressDialog, false, subscriber);
    }

    public static <T> void request(BaseViewInterface<?> bvi, Observable<T> observable, boolean showProgressDialog, ApiResponseObjectSubscriber<T> subscriber) {
        bvi.showLoading(showProgressDialog);
        bvi.setLoadDataSuccess(false);
        // The doOn callbacks follow observeOn, so they run on the main thread, and precede
        // subscribe, so they run before the subscriber's onComplete or onError. The subscriber's
        // onNext, and so success or fail, runs while loadDataSuccess is still false.
        observable.compose(bvi.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        bvi.setLoadDataSuccess(true);
                        // Hidden only if this call showed it.
                        if (showProgressDialog) {
                            bvi.showLoading(false);
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        bvi.setLoadDataSuccess(false);
                        if (showProgressDialog) {
                            bvi.showLoading(false);
                        }
                    }
                })
                .subscribe(subscriber);
    }

    public static <T extends BaseBean> void request(BaseViewInterface<?> bvi, Observable
            <T> observable, boolean showProgressDialog, boolean full, ApiResponseBaseBeanSubscriber<T> subscriber) {

        // Same pipeline as the four-argument form, except that full is also passed to showLoading.
        bvi.showLoading(showProgressDialog, full);
        bvi.setLoadDataSuccess(false);
        observable.compose(bvi.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        bvi.setLoadDataSuccess(true);
                        if (showProgressDialog) {
                            bvi.showLoading(false);
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        bvi.setLoadDataSuccess(false);
                        if (showProgressDialog) {
                            bvi.showLoading(false);
                        }
                    }
                })
                .subscribe(subscriber);
    }


    /**
     * Delegates to the static form with no callback.
     */
    public void download(String url, File targetFile) {
        download(url, targetFile, null);
    }

    public static void download(String url, File targetFile, FileDownloadCallback callback) {

        // An empty url or a null target returns without calling the callback.
        if (StringUtils.isEmpty(url)
                || targetFile == null) {
            return;
        }

        // Each download gets a fresh client without interceptors, so no token, device parameters
        // or HTTP cache apply.
        FileDownloadTask task = new FileDownloadTask(url, targetFile, callback, ApiServiceHelper.getInstance().getNewClient());
        task.execute();

    }

}
