/*
 * Base for lazily loaded fragments that offers the same API service, page routing and view
 * injection as the activity base, but works through the host activity and the parent's rootView.
 */
package com.torvivio.xlt.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.torvivio.xlt.api.ApiService;
import com.torvivio.xlt.api.ApiServiceHelper;
import com.torvivio.xlt.widget.RoutePageOpenDelegate;

import ui.DeepBaseLazyLoadFragment;

public abstract class BaseLazyFragment extends DeepBaseLazyLoadFragment {

    /**
     * Cached on the first getApp call.
     */
    private BaseApplication application;
    private RoutePageOpenDelegate routePageOpener = new RoutePageOpenDelegate();

    //Api请求
    protected ApiService apiService = ApiServiceHelper.getInstance().getApiServer();




    /**
     * client应用程序的实例,给子类使用
     *
     * @return Application
     */
    public BaseApplication getApp() {
        if (application == null) {
            // Casts the host's application, so activity must already be set and the app must run
            // as BaseApplication.
            application = (BaseApplication) activity.getApplication();
        }
        return application;
    }


    public boolean openPage(String pageName) {
        // Routing is given the host activity rather than the fragment.
        return routePageOpener.openPage(activity, pageName);
    }

    public boolean openPage(String pageName, Bundle bundle) {
        return routePageOpener.openPage(activity, pageName, bundle);
    }

    public boolean openPage(String pageName, Object object) {
        return routePageOpener.openPage(activity, pageName, object);
    }

    //关闭当前界面
    public boolean openPageFinish(String pageName) {
        return routePageOpener.openPageFinish(activity, pageName);
    }

    //设置布局的
    @Override
    public void setContentView(int layoutResID) {
        // Binding runs after super and targets rootView, so the injected views are looked up under
        // the fragment's own root.
        super.setContentView(layoutResID);
        //绑定注入
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this, rootView);

    }




}
