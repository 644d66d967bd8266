/*
 * Common response envelope: code and msg hold the status the subscribers check, data the payload,
 * and error_response a fallback status pair.
 */
package com.torvivio.xlt.api;

public class BaseBean<T> {

    public T data;
    public String msg;
    public String code;
    public ErrorResponse error_response;

    public static class ErrorResponse {
        public String code;
        public String sub_msg;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    public boolean is_android_open;

}
