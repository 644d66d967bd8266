// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a small working replacement written for this project.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * A WebView whose pages get window.WebViewJavascriptBridge.send(data, responseCallback). Each
 * message goes to the default handler on the main thread, and the handler's answer is passed
 * to responseCallback.
 */
public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0;window.WebViewJavascriptBridge={"
            + "send:function(d,cb){var id='';if(cb){id='cb_'+(++n);cbs[id]=cb;}"
            + "BridgeNative.send(d==null?'':String(d),id);},"
            + "_callback:function(id,r){var cb=cbs[id];delete cbs[id];if(cb)cb(r);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Unlike JsBridge, which passes page messages as special URLs caught in
        // shouldOverrideUrlLoading, this stub receives them through a JavascriptInterface named
        // BridgeNative.
        addJavascriptInterface(new NativeBridge(), "BridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** The page's entry point; called on a background thread. */
    public class NativeBridge {
        @JavascriptInterface
        public void send(final String data, final String callbackId) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dispatch(data, callbackId);
                }
            });
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private void dispatch(String data, final String callbackId) {
        if (defaultHandler == null) return;
        defaultHandler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId.length() > 0) {
                    evaluateJavascript("WebViewJavascriptBridge._callback(" + JSONObject.quote(callbackId) + ","
                            + JSONObject.quote(answer == null ? "" : answer) + ")", null);
                }
            }
        });
    }
}
