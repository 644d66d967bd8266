// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a small working replacement written for this project.
package com.github.lzyzsd.jsbridge;

/** Acknowledges a page message by answering with the data it received. */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(data);
        }
    }
}
