/*
 * Holds the home screen payload of banner images and message items, with HomeMessage carrying
 * extra view-type and grouping fields. HomeMessage identity rests on id alone, and GroupUser is
 * the user record that GoodsDetailModel reuses for comments and group-buy members.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class HomeDataModel extends BaseBean<HomeDataModel.HomeData> {

    public static class HomeData {
        public List<BannerImg> imagesList;
        public List<HomeMessage> list;
    }

    /**
     * Description : 新闻对象
     */
    public static class HomeMessage {

        public String id;
        public int type;
        public String url;
        public String title;
        public String date;
        public String time;
        public String desc;
        public String up_date;
        public String addtime;
        public String images;
        public String poster_url;
        public int contentType;//ViewType
        public boolean isGroupLastItem;
        public String weeks;//周几
        public String content;
        public int groupPos;//记录自己的位置


        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            HomeMessage that = (HomeMessage) obj;

            // Two messages are equal when their ids match or both ids are null; title, date and
            // every other field are ignored.
            return id != null ? id.equals(that.id) : that.id == null;
        }

        @Override
        public int hashCode() {
            // Hashes only id, matching equals, so a null id hashes to 0.
            return id != null ? id.hashCode() : 0;
        }
    }

    public static class GroupUser {
        public String HeaderUrl;
        public String UserId;
        public String UserName;

    }
}
