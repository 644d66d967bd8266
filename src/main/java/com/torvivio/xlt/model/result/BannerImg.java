/*
 * Plain holder for one banner: an id, image address, link and title.
 */
package com.torvivio.xlt.model.result;

public class BannerImg {
    public String id;
    public String images; // 图片地址
    public String url; // 链接
    public String title; // 标题
}
