/*
 * Turns a Retrofit request value into a body: NetUtils builds the parameter string, which is sent
 * under the shared form-urlencoded type.
 */
package com.torvivio.xlt.api.convert;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import utils.NetUtils;

//请求参数转换
public class FastJsonRequestConverter<T> implements Converter<T, RequestBody> {


    /**
     * One content type used for every body this converter creates.
     */
    public static final MediaType MEDIA_TYPE_DEFAULT =
            MediaType.parse("application/x-www-form-urlencoded");

    @Override
    public RequestBody convert(T value) throws IOException {


        String json = NetUtils.getInstance().getGetRequestParamsByJson(value, false);
        return RequestBody.create(MEDIA_TYPE_DEFAULT, json);
    }


}
