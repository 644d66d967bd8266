/*
 * Application subclass that sets up leak detection, crash handling and logging at start and keeps
 * the logged-in user's data. The user object is cached in userData: getUserData(true) returns the
 * cached copy, otherwise it reloads from UserDataManager, and login state is just whether that
 * yields non-null. logout clears stored data, reloads the cache, clears the token, posts a logout
 * event and resets push notifications and the push alias.
 */
package com.torvivio.xlt.base;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.torvivio.xlt.api.TokenHelper;
import com.torvivio.xlt.model.other.EventInterface;
import com.torvivio.xlt.model.result.LoginResultModel;
import com.torvivio.xlt.widget.CustomActivityOnCrash;
import com.squareup.leakcanary.LeakCanary;

import global.DeepBaseApplication;

import java.util.Set;

import manager.UserDataManager;

import org.greenrobot.eventbus.EventBus;

public class BaseApplication extends DeepBaseApplication {

    /**
     * Assigned in onInit and read by BaseActivity.getApp, so it is null until onInit has run.
     */
    public static BaseApplication sMyApplication;

    //1 log初始化
    private void initLogger() {
        // The NONE level keeps Logger calls from printing anything, including the debug line just
        // below.
        LogLevel logLevel = LogLevel.NONE;
        Logger.init("AppLogger")
                .methodCount(2)
                .hideThreadInfo()
                .logLevel(logLevel)
                .methodOffset(1);
        Logger.d("BuildConfigRelease:false");
    }


    @Override
    protected void onInit() {
        sMyApplication = (BaseApplication) sMyDeepApplication;

        //LeakCanary内存泄露检测
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        // Reached only outside the LeakCanary analyzer process, so crash handling and logging are
        // set up only there.
        LeakCanary.install(this);
        CustomActivityOnCrash.install(sMyApplication);

        //log使用
        initLogger();

    }


    private LoginResultModel.LoginUserInfo userData;

    /**
     * With isUserCache false, or nothing cached yet, storage is read and its result overwrites the
     * cache, even when that result is null.
     */
    public LoginResultModel.LoginUserInfo getUserData(boolean isUserCache) {
        if (userData != null && isUserCache) {
            return userData;
        }
        userData = UserDataManager.getInstance().getUserInfoData(this, LoginResultModel.LoginUserInfo.class);

        return userData;
    }

    public String getAccountId() {
        String id = "";
        if (userIsLogin()) {
            // Concatenating with an empty string turns the id into text, so 1024 becomes "1024"; a
            // logged-out user gets an empty string.
            id = "" + getUserData(true).account_id;
        } else {
            Logger.d("用户还没有登录!");
        }
        return id;
    }

    /**
     * 功能描述：设置推送别名,未登录时设为"disLine"
     *
     * @param userInfo 用户信息,可为null
     */
    public void handlePushAlia(LoginResultModel.LoginUserInfo userInfo) {
        // A null user gives the alias "disLine"; otherwise the account id as text.
        String alias = (userInfo == null) ? "disLine" : ("" + userInfo.account_id);

        // 设置别名
        JPushInterface.setAlias(this, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String s, Set<String> set) {
                // Zero from JPush means the alias was set; any other code is logged as a failure.
                if (code == 0) {
                    Logger.d("为设备设置别名为:" + s + "成功");
                } else {
                    Logger.d("为设备设置别名为:" + s + "失败>" + code);
                }
            }
        });
    }

    //用户退出
    public void logout() {

        //退出登录,清除保存的用户数据
        boolean isClear = UserDataManager.getInstance().clearInfoData(this);

        //此时默认会更新为空
        updateUserData(false);

        Logger.d("用户退出登录:" + isClear);

        //清除使用的Token
        TokenHelper.getInstance().clearToken();

        //发出用户退出的通知消息
        EventBus.getDefault().post(new EventInterface(EventInterface.USER_LOG_OUT, null));

        //清除通知
        clearPushNotifications();


    }

    //清除推消息
    private void clearPushNotifications() {
        JPushInterface.clearAllNotifications(this);
        JPushInterface.clearLocalNotifications(this);
        //别名设为离线
        handlePushAlia(null);

    }

    //保存用户数据
    public void saveUserData(LoginResultModel.LoginUserInfo userInfo) {


        userData = UserDataManager.getInstance().saveUserInfoData(this, userInfo);
    }

    //更新用户的数据
    public void updateUserData(LoginResultModel.LoginUserInfo userInfo) {
        //更新用户的数据,首先清除,再保存
        Logger.d("更新用户的数据:" + UserDataManager.getInstance().clearInfoData(this));
        // Storage is cleared before saving, and afterwards the cache is reloaded from storage
        // through getUserData(false).
        saveUserData(userInfo);
        //默认接着更新全局的数据
        updateUserData(false);

    }

    //更新用户的数据
    public void updateUserData(boolean userCache) {
        //更新用户的数据
        getUserData(false);

    }

    //判断用户是否已经登录了
    public boolean userIsLogin() {

        // Uses getUserData(true), so once a user is cached this check does not read storage.
        if (getUserData(true) != null) {
            //true:用户已经登录了
            return true;
        }
        //false:用户还没有登录
        return false;
    }

}
