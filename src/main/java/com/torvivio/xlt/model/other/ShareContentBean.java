/*
 * Holds the title, text, link and image of a share together with a code for where the share
 * started, and can travel between components as a Parcelable.
 */
package com.torvivio.xlt.model.other;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：开放分享
 */

public class ShareContentBean implements Parcelable {
    /*从哪分享 商品详情，二维码，活动页面，钱包，推送*/
    public int shareFrom;
    public String title;
    public String content;
    public String shareUrl;
    public String imgUrl;

    /**
     * Codes for shareFrom, 0 to 4, following the order of the list in the comment on that field;
     * the constructor and the parcel code accept any int.
     */
    public interface ShareFrom {
        int SHARE_FROM_GOODS_DETAIL = 0;
        int SHARE_FROM_QR_CODE = 1;
        int SHARE_FROM_ACTIVITY_PAGE = 2;
        int SHARE_FROM_MONEY_BAG = 3;
        int SHARE_FROM_PUSH = 4;
    }

    public ShareContentBean(int shareFrom, String title, String content, String shareUrl, String imgUrl) {
        this.shareFrom = shareFrom;
        this.title = title;
        this.content = content;
        this.shareUrl = shareUrl;
        this.imgUrl = imgUrl;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as 'null'.
        return "ShareContentBean{" +
                "shareFrom=" + shareFrom +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor, the int first and then the four strings;
        // reordering one side alone shifts every field read back.
        dest.writeInt(this.shareFrom);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.shareUrl);
        dest.writeString(this.imgUrl);
    }

    protected ShareContentBean(Parcel in) {
        this.shareFrom = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.shareUrl = in.readString();
        this.imgUrl = in.readString();
    }

    public static final Parcelable.Creator<ShareContentBean> CREATOR = new Parcelable.Creator<ShareContentBean>() {
        @Override
        public ShareContentBean createFromParcel(Parcel source) {
            return new ShareContentBean(source);
        }

        @Override
        public ShareContentBean[] newArray(int size) {
            return new ShareContentBean[size];
        }
    };
}
