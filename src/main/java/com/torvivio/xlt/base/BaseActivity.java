/*
 * Base for activities that supplies a shared API service, a helper that runs API observables
 * through ApiUtils, page routing through a RoutePageOpenDelegate, and view injection. Each
 * setContentView override lets the parent set the content first and then binds ButterKnife fields,
 * and setupEdgeBack hands the parent's slide-back layout and enable flag to SlideBackDelegate.
 */
package com.torvivio.xlt.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.torvivio.xlt.api.ApiResponseBaseBeanSubscriber;
import com.torvivio.xlt.api.ApiService;
import com.torvivio.xlt.api.ApiServiceHelper;
import com.torvivio.xlt.api.ApiUtils;
import com.torvivio.xlt.api.BaseBean;
import com.torvivio.xlt.widget.RoutePageOpenDelegate;
import com.torvivio.xlt.widget.SlideBackDelegate;

import io.reactivex.Observable;

import ui.DeepBaseSampleActivity;

public abstract class BaseActivity extends DeepBaseSampleActivity {

    /**
     * Filled on the first getApp call from the application's static instance, then reused.
     */
    private BaseApplication application;
    private RoutePageOpenDelegate routePageOpener = new RoutePageOpenDelegate();


    //Api请求
    public ApiService apiService = ApiServiceHelper.getInstance().getApiServer();

    /**
     * Passes the parent's self reference together with the stream and subscriber, so ApiUtils
     * receives this activity as its context.
     */
    protected <T extends BaseBean> void requestApi(Observable<T> observable, ApiResponseBaseBeanSubscriber<T> subscriber) {
        ApiUtils.request(self, observable, subscriber);
    }


    //应用程序的实例
    public BaseApplication getApp() {
        if (application == null) {
            application = BaseApplication.sMyApplication;
        }
        return application;
    }


    /**
     * Each openPage variant gives this activity and its arguments to the shared delegate and
     * returns the delegate's result.
     */
    public boolean openPage(String pageName) {
        return routePageOpener.openPage(this, pageName);
    }

    public boolean openPage(String pageName, Bundle bundle) {
        return routePageOpener.openPage(this, pageName, bundle);
    }

    public boolean openPage(String pageName, Object object) {
        return routePageOpener.openPage(this, pageName, object);
    }

    //关闭当前界面
    public boolean openPageFinish(String pageName) {
        return routePageOpener.openPageFinish(this, pageName);
    }


    //绑定注入
    @Override
    public void setContentView(int layoutResID) {

        // Binding must follow super so the injected views already exist when ButterKnife looks
        // them up.
        super.setContentView(layoutResID);
        //绑定注入
        ButterKnife.bind(this);

    }

    @Override
    public void setContentView(View view) {
        //绑定注入
        super.setContentView(view);
        ButterKnife.bind(this);

    }

    //使用侧滑代理
    @Override
    public void setupEdgeBack() {
        SlideBackDelegate.setupEdgeBack(this, slideBackLayout, isSlideBackEnable());
    }


}
