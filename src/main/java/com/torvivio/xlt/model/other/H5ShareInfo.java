/*
 * Plain holder of a share's title, content, image and url, with no logic.
 */
package com.torvivio.xlt.model.other;

public class H5ShareInfo {
    public String title;
    public String content;
    public String image;
    public String url;
}
