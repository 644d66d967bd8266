/*
 * Wraps an uploaded-image result, whose full address is built by joining the server prefix and the
 * relative path.
 */
package com.torvivio.xlt.model.result;

import com.torvivio.xlt.api.BaseBean;

public class UploadImgModel extends BaseBean<UploadImgModel.UploadImg> {

    public static class UploadImg {

        public String img;
        public String imgServer;
        public String imgUrl;

        /**
         * This is plain concatenation with no separator added, and a null part shows up as the
         * text "null".
         */
        public String getFullImgUrl() {
            return imgServer + imgUrl;
        }
    }
}
