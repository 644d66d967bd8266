// Stand-in for ShareSDK's one-click share panel: no panel; show() logs what would be shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {

    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Ignores the context, which ShareSDK's OnekeyShare needs to open its panel.
     */
    public void show(Context context) {
        Log.i("ShareStandIn", "share title=" + title + " text=" + text + " imageUrl=" + imageUrl + " url=" + url);
    }
}
