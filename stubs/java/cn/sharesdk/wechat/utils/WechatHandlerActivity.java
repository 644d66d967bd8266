// Stand-in for ShareSDK's WeChat callback activity. A message from WeChat is given in the intent
// extras: "wx_type" ("get" when WeChat asks the app for content, "show" when it asks the app to
// show a message), "wx_title" and "wx_ext_info" (the extInfo of an app-extend message).
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String type = intent.getStringExtra("wx_type");
        if ("get".equals(type) || "show".equals(type)) {
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = intent.getStringExtra("wx_title");
            String extInfo = intent.getStringExtra("wx_ext_info");
            if (extInfo != null) {
                WXAppExtendObject obj = new WXAppExtendObject();
                obj.extInfo = extInfo;
                msg.mediaObject = obj;
            }
            if ("get".equals(type)) {
                onGetMessageFromWXReq(msg);
            } else {
                onShowMessageFromWXReq(msg);
            }
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
