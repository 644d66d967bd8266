// Stand-in for the Boxing image picker (com.bilibili.boxing): a small working replacement written for this project.
package com.bilibili.boxing.loader;

/** Result of displaying a raw image. */
public interface IBoxingCallback {
    void onSuccess();

    void onFail(Throwable t);
}
