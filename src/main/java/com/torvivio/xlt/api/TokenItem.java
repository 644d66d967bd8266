/*
 * Token reply; toString gives token_type, a space, then access_token, such as Bearer abc.
 */
package com.torvivio.xlt.api;

public class TokenItem {

    public int expires_in;
    public String token_type;
    public String access_token;
    public String error;

    @Override
    public String toString() {
        return this.token_type + " " + this.access_token;
    }
}
