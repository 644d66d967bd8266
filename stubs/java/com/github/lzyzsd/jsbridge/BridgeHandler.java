// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a small working replacement written for this project.
package com.github.lzyzsd.jsbridge;

/** Handles a message sent by the page; answers through the callback. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
