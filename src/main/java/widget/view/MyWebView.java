package widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * The app's web view: a JsBridge web view, with the client pages extend.
 */
public class MyWebView extends BridgeWebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Client that keeps the JsBridge messages of the web view working; pages override the page
     * events they need and call super.
     */
    public static class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(MyWebView webView) {
            super(webView);
        }
    }
}
