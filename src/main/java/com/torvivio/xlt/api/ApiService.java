/*
 * Declares the Retrofit endpoints and the JSON field names and status codes that the subscribers
 * read. Each endpoint is a GET whose path is BASE plus an action name, resolved against the base
 * URL set in ApiServiceHelper.
 */
package com.torvivio.xlt.api;

import com.torvivio.xlt.model.result.HomeDataModel;
import com.torvivio.xlt.model.result.LoginResultModel;
import com.torvivio.xlt.model.result.MessageDataModel;
import com.torvivio.xlt.model.result.MimeModel;
import com.torvivio.xlt.model.result.SplashModel;
import com.torvivio.xlt.model.result.UpdateModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    String BASE = "app_api.php?action=";

    String QINIU_CLOUND = "http://apppatchs.res.patch-host.example/";

    String REQUEST_MEDIA_TYPE = "application/json; charset=utf-8";

    /**
     * Field names read from a JSON error body in onError; BaseBean maps the same names as code and
     * msg.
     */
    String RESPONSE_STATUS_CODE_NAME = "code";

    String RESPONSE_STATUS_MESSAGE_NAME = "msg";

    String RESPONSE_DATA_NAME = "data";

    interface NET_RESPONSE {

        /**
         * onNext treats only this code as success. The three codes below are assigned on the
         * client in onError: timeout, connection failure or offline, and unparsable data.
         */
        String SUCCESS_STATUS = "200";

        String REQUEST_FAIL = "401";  //请求失败

        String NET_ERROR = "402";   //网络不可用

        String RESPONSE_RESOLVE_FALSE = "403"; //数据解析失败

    }

    /**
     * For example, messageList(2, d) requests app_api.php?action=getNewsList&page=2&date=d,
     * because the path already holds a query.
     */
    @GET(BASE + "getNewsList")
    Observable<MessageDataModel> messageList(@Query("page") int page, @Query("date") String date);

    @GET(BASE + "versionUpdate")
    Observable<UpdateModel> checkUpdate();

    @GET(BASE + "getAdList")
    Observable<SplashModel> splash();

    @GET(BASE + "getIndexList")
    Observable<HomeDataModel> home(@Query("page") int page, @Query("date") String date);

    @GET(BASE + "getInfo")
    Observable<MimeModel> userInfo();

    @GET(BASE + "login")
    Observable<LoginResultModel> login(@Query("name") String name, @Query("mobile") String mobile, @Query("msgCode") String msgCode, @Query("device_code") String device_code);

    @GET(BASE + "checkUser")
    Observable<BaseBean> checkUser(@Query("mobile") String mobile);

    @GET(BASE + "sendSms")
    Observable<BaseBean> sendSms(@Query("mobile") String mobile);

    @GET(BASE + "getNewsPrice")
    Observable<BaseBean> getNewsPrice(@Query("last_id") String last_id);

    @GET(BASE + "msgSrvChange")
    Observable<BaseBean> msgSrvChange(@Query("type") String type);
}
