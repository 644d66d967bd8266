// Stand-in for the WeChat SDK message that WeChat hands to the app, as ShareSDK passes it on.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /**
     * The content object a message carries, such as a WXAppExtendObject.
     */
    public interface IMediaObject {
    }

    public String title;
    public IMediaObject mediaObject;
}
