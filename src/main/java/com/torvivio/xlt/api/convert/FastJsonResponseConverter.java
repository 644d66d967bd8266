/*
 * Turns a Retrofit response body into an object of the type given at construction: the body is
 * read fully as UTF-8 text, edited when it lacks a 200 code, then parsed with fastjson.
 */
package com.torvivio.xlt.api.convert;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

//返回参数转换
public class FastJsonResponseConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;


    public FastJsonResponseConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        BufferedSource bufferedSource = Okio.buffer(value.source());
        String bodyString;
        try {
            bodyString = bufferedSource.readUtf8();
        } finally {
            // Closing in finally frees the source even when reading throws.
            bufferedSource.close();
        }
        // The check is textual, so {"code":500,"data":[]} becomes {"code":500,} before parsing,
        // while "code": 200 with a space also counts as non-200.
        if (!bodyString.contains("\"code\":200")){
            //非200时去掉空的data数组
            bodyString =  bodyString.replace("\"data\":[]","");
        }


        // The result type comes only from the type given to the constructor.
        return JSON.parseObject(bodyString, type);
    }



}
