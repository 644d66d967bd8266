/*
 * User profile payload holding contact, status, member type, date and service-staff fields, all as
 * strings, with type serving as an identity marker.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

public class MimeModel extends BaseBean<MimeModel.MimeInfo> {

    public static class MimeInfo {
        public String sex;
        public String mobile;
        public String status;
        public String type;//身份标识
        public String name;
        public String kefu_name;
        public String account_id;
        public String begin_date;
        public String end_date;
        public String memberTypeName;
        public String kefu_id;
    }
}
