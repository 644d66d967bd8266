/*
 * Payload of a splash response. BaseBean's data is a list of items, each with an id, name, image
 * and url as strings. refreshTime sits on the model itself, beside that list, and holds integer
 * settings and two top flags.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

import java.util.List;

public class SplashModel extends BaseBean<List<SplashModel.SplashItem>> {

    public RefreshTime refreshTime;

    public static class SplashItem {
        @Override
        public String toString() {
            // Lists the four string fields, each quoted.
            return "SplashItem{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", img='" + img + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        public String id;
        public String name;
        public String img;
        public String url;
    }

    public static class RefreshTime {

        public int index;
        public boolean index_is_top;
        public int kuaixun;
        public boolean kuaixun_is_top;
        public int tips;
        public int welcome_page_jump;
    }
}
