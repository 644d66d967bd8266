/*
 * Receives push broadcasts and tells a notification arriving apart from one being tapped. Any
 * other action is ignored. On a tap it stores the "url" field of the push extra and starts
 * MainActivity in a new task. handleNotification parses the JSON extra and leaves url empty when
 * the extra is missing or cannot be parsed.
 */
package com.torvivio.xlt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.torvivio.xlt.ui.main.MainActivity;

import utils.UserInfoUtils;

/**
 * 自定义接收器
 */
public class MyJpushReceiver extends BroadcastReceiver {
    private void handleNotification(Context context, Intent intent, boolean opened) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Logger.d("[MyReceiver] 接收到推送下来通知信息: " + bundle.getString("cn.jpush.android.EXTRA"));
            String pushExtra = bundle.getString("cn.jpush.android.EXTRA");
            String url = "";
            if (!TextUtils.isEmpty(pushExtra)) {
                try {
                    // A parse failure is swallowed, so url stays the empty string.
                    url = JSON.parseObject(pushExtra).getString("url");
                } catch (Exception e) {
                }
            }
            if (opened) {
                // The url is stored even when empty, so a tapped push without a url still writes
                // an empty value under PUSH_URL.
                UserInfoUtils.putString(UserInfoUtils.PUSH_URL, url);
                // 接收器的 Context 不是 Activity，需要新任务栈
                Intent mainIntent = new Intent(context, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            }
            Logger.d("[MyReceiver]推送中不包含url");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean opened;
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.d("[MyReceiver] 用户收到了推送通知~");
            opened = false;
        } else {
            // Only NOTIFICATION_RECEIVED and NOTIFICATION_OPENED reach handleNotification; every
            // other action returns here.
            if (!"cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                return;
            }
            Logger.d("[MyReceiver] 用户点击打开了通知");
            opened = true;
        }
        handleNotification(context, intent, opened);
    }
}
