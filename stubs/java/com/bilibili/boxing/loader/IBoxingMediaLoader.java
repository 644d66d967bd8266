// Stand-in for the Boxing image picker (com.bilibili.boxing): a small working replacement written for this project.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

/** Loads picker images from absolute file paths. */
public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView img, String absPath, int width, int height);

    void displayRaw(ImageView img, String absPath, IBoxingCallback callback);
}
