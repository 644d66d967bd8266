package com.torvivio.xlt.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.mzule.activityrouter.router.Routers;
import com.orhanobut.logger.Logger;
import com.torvivio.xlt.R;

import utils.NetUtils;

/**
 * 描述：路由框架封装工具类
 */

public class RoutePageOpenDelegate {
    public boolean openPage(Activity mContext, String router) {
        return openPageDeep(mContext, router, null, null,false);
    }

    public boolean openPage(Activity mContext, String router, Bundle extras) {
        return openPageDeep(mContext, router, null, extras,false);
    }

    public boolean openPage(Activity activity, String router, Object object) {
        // Appends the query text that NetUtils builds from the object straight onto the route
        // before opening it.
        return openPage(activity, router + NetUtils.getInstance().getGetRequestParamsByJson(object));
    }


    /**
     * 根据路由来打开页面
     *
     * @param context           宿主activity
     * @param savedRouter       路由资源地址
     * @param routerParams      附加的参数
     * @param extras            直接传入bundle
     * @param finishCurrentPage 结束宿主本身
     */
    public boolean openPageDeep(Context context, String savedRouter, String routerParams, Bundle extras, boolean finishCurrentPage) {
        // A null or empty routerParams becomes "" so the concatenation below never adds the text
        // "null".
        if (TextUtils.isEmpty(routerParams)) {
            routerParams = "";
        }
        final String scheme = "xlt";
        final String selectedScheme = context.getString(R.string.scheme);
        String replacedScheme = selectedScheme.replace("?#/", "");
        if (!savedRouter.contains("://")) {
            savedRouter = scheme + "://" + savedRouter;
        }
        if (savedRouter.startsWith(replacedScheme)) {
            savedRouter = savedRouter.replace(replacedScheme, scheme + "://");
        }
        if (savedRouter.contains("#/")) {
            savedRouter = savedRouter.replace("#/", "");
        }
        Intent intent = Routers.resolve(context, savedRouter + routerParams);
        Logger.e("跳转路由地址：" + savedRouter + routerParams);
        // A null Intent means no registered route matched; the method then starts nothing and
        // returns false.
        boolean success = intent != null;

        if (success) {
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
            if (finishCurrentPage) {
                // Finishing is skipped when the context is not an Activity, even if
                // finishCurrentPage is true.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } else if (savedRouter.startsWith(scheme)) {
        }
        return success;
    }

    public boolean openPageFinish(Activity mContext, String router) {
        return openPageDeep(mContext, router, null, null,true);
    }
}
