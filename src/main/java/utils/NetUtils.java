package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NetUtils {

    private static volatile NetUtils instance;

    private NetUtils() {
    }

    public static NetUtils getInstance() {
        if (instance == null) {
            synchronized (NetUtils.class) {
                if (instance == null) {
                    instance = new NetUtils();
                }
            }
        }
        return instance;
    }

    public boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The object's fields as a GET query string, such as "?a=1&b=x".
     */
    public String getGetRequestParamsByJson(Object object) {
        return getGetRequestParamsByJson(object, true);
    }

    /**
     * The object's fields (as fastjson serialises them; null fields are left out) joined as
     * name=value pairs with the values URL-encoded.
     *
     * @param withQuestionMark true starts the text with "?", for a URL; false leaves it out, for a
     *                         form body. An object without fields gives "".
     */
    public String getGetRequestParamsByJson(Object object, boolean withQuestionMark) {
        if (object == null) {
            return "";
        }
        JSONObject json = (JSONObject) JSON.toJSON(object);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            builder.append(builder.length() == 0 ? "" : "&").append(entry.getKey()).append('=');
            try {
                builder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        if (withQuestionMark && builder.length() > 0) {
            builder.insert(0, '?');
        }
        return builder.toString();
    }
}
