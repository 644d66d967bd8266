/*
 * News screen payload of banner images and Message items, whose extra fields hold view type, group
 * position and day, week and time text.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class MessageDataModel extends BaseBean<MessageDataModel.MessageData> {

    public static class MessageData {
        public List<BannerImg> imagesList;
        public List<Message> newsList;
    }

    /**
     * Description : 新闻对象
     */
    public static class Message {
        public String id;
        public String title;
        public String content;
        public String addtime;
        public String up_date;
        public int contentType;//ViewType
        public boolean isGroupLastItem;
        public String date;//几号
        public int groupPos;//组位置
        public String weeks;
        public String time;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Message that = (Message) o;

            // Equality and hash use id alone, with two null ids counting as equal, so collections
            // treat messages sharing an id as one entry.
            return id != null ? id.equals(that.id) : that.id == null;
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }
}
