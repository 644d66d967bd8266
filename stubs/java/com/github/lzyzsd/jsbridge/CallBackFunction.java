// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a small working replacement written for this project.
package com.github.lzyzsd.jsbridge;

/** Sends an answer back to the page's response callback. */
public interface CallBackFunction {
    void onCallBack(String data);
}
