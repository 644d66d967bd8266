// Stand-in for the WeChat SDK app-extend content: information the app put into a shared message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
