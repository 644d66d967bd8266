/*
 * Keeps the session token in memory and in UserInfoUtils storage. getTokenStr returns, and the
 * interceptor sends, the string stored by setToken(String). setToken(TokenItem) stores a typed
 * token and its expiry under keys that getTokenStr does not read.
 */
package com.torvivio.xlt.api;

import android.text.TextUtils;

import utils.UserInfoUtils;

public class TokenHelper {

    public static final String TOKEN = "token";
    public static final String TOKEN_TIME = "tokenTime";
    public static final String NEWTOKEN = "newToken";
    public static final String TOKEN_HEADER = "Authorization";

    private static volatile TokenHelper instance = new TokenHelper();
    private TokenItem token;
    private String tokenStr;

    private TokenHelper() {
    }

    public static TokenHelper getInstance() {
        if (instance == null) {
            synchronized (TokenHelper.class) {
                if (instance == null) {
                    instance = new TokenHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Clears both in-memory copies and all three stored keys; the stored expiry becomes -1.
     */
    public void clearToken() {
        token = null;
        tokenStr = null;
        UserInfoUtils.putString(TOKEN, "");
        UserInfoUtils.putString(NEWTOKEN, "");
        UserInfoUtils.putLong(TOKEN_TIME, -1L);
    }

    public String getTokenStr() {
        // While the stored value is empty, every call reads storage again.
        if (TextUtils.isEmpty(tokenStr)) {
            tokenStr = UserInfoUtils.getString(NEWTOKEN, "");
            return tokenStr;
        }
        return tokenStr;
    }

    public long getTokenTime() {
        return UserInfoUtils.getLong(TOKEN_TIME, 0);
    }

    public void setToken(TokenItem token) {

        this.token = token;

        UserInfoUtils.putString(TOKEN, token.toString());
        // Expiry is set five seconds early: expires_in 3600 stores now + 3,600,000 - 5,000 = now +
        // 3,595,000 ms.
        UserInfoUtils.putLong(TOKEN_TIME, System.currentTimeMillis() + token.expires_in * 1000 - 5000);

    }

    /**
     * Writes to storage and to the cached tokenStr, so getTokenStr returns the new token at once.
     */
    public void setToken(String token) {
        tokenStr = token;
        UserInfoUtils.putString(NEWTOKEN, token);
    }
}
