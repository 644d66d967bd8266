/*
 * Login response payload carrying an access token and the user's profile, with every profile field
 * held as a string; getUserName supplies a display name from it.
 */
package com.torvivio.xlt.model.result;

import android.text.TextUtils;

import com.torvivio.xlt.api.BaseBean;

/**
 * Description : 登录返回数据
 */
public class LoginResultModel extends BaseBean<LoginResultModel.LoginResult> {


    @Override
    public String toString() {
        // Prints only data, the payload field this class inherits from BaseBean.
        return "LoginResultModel{" +
                "data=" + this.data +
                '}';
    }

    /**
     * 登录返回具体数据
     */
    public static class LoginResult {
        /**
         * 接口凭证
         */
        public String token;
        public LoginUserInfo userinfo;
    }

    /**
     * 登录返回的用户信息
     */
    public static class LoginUserInfo {
        public String sex;
        public String kefu_id;
        public String name;
        public String mobile;
        public String register_time;
        public String last_login_time;
        public String addtime;
        public String mdtime;
        public String mder;
        public String deleted;
        public String display;
        public String headimgUrl;
        public String account_id;
        public String begin_date;
        public String end_date;
        public String memberType;
        public String linkman;
        public String memberTypeName;

        public String getUserName(boolean containsComma) {
            // Falls back from name to mobile to an empty string, then appends a comma when asked;
            // with an empty name and containsComma true the result is the mobile number followed
            // by ",".
            return (!TextUtils.isEmpty(this.name) ? this.name : !TextUtils.isEmpty(this.mobile) ? this.mobile : "") + (containsComma ? "," : "");
        }
    }
}
