/*
 * Declares the backend endpoints as Retrofit methods, each returning an RxJava Observable of
 * BaseResp or BaseSimpleResp that NetReqUtil's getLinkEnd or getLinkSimpleEnd subscribes to.
 * Instances come from NetRequest and are bound either to the saved domain or to BaseUrl.WEB_BASE.
 * The parameter annotation sets the encoding: @PartMap gives multipart parts, @FieldMap a form
 * body and @QueryMap or @Query the query string. Paths that begin with "/" resolve against the
 * host root, so any path segment in the base URL is dropped for them.
 */
package com.selvirix.jjt.http.base;

import com.selvirix.jjt.http.bean.base.BaseResp;
import com.selvirix.jjt.http.bean.base.BaseSimpleResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BaseHttpApi {

    /**
     * 登录
     */

    @Multipart
    @POST("/v1/login3")
    Observable<BaseResp> getLogin(@PartMap Map<String, RequestBody> map);



    @GET("/v1/deviceDefault")
    Observable<BaseResp> getLoginDefault(@QueryMap Map<String, String> map);



    /**
     * Integer values are written into the query string as text, so a map of page to 2 adds page=2.
     */
    @GET("/v1/article/list")
    Observable<BaseResp> doHList(@QueryMap Map<String, Integer> map);



    @GET("/v1/index")
    Observable<BaseResp> doHIndex();

    /**
     * 获取app 二级域名地址
     */
    @GET("/v1/getAppConfig")
    Observable<BaseResp> getSecondDomain();

    /**
     * 获取域名地址
     */
    @Multipart
    @POST("/index.php")
    Observable<BaseResp> getDomain(@PartMap Map<String, RequestBody> map);


    /**
     * 用户个人信息
     */

    @GET("/v1/getMyInfo")
    Observable<BaseResp> getMyInfo();

    /**
     * Unlike its neighbours this path has no leading slash, so Retrofit appends it to the base
     * URL's path; with a base ending in /x/ the request goes to /x/api/v1/getMyInfo.
     */
    @GET("api/v1/getMyInfo")
    Observable<BaseResp> doMyInfo();

    /**
     * 用户登出
     */
    @POST("/v1/logout")
    Observable<BaseSimpleResp> getLogout();


    /**
     * 修改会员资料
     */


    @FormUrlEncoded
    @POST("/v1/member/setMember")
    Observable<BaseSimpleResp> setVMember(@FieldMap Map<String, String> map);

    /**
     * 用户举报
     */
    @Multipart
    @POST("/v1/complaintSub")
    Observable<BaseSimpleResp> setComplaintSub(@PartMap Map<String, RequestBody> map);

    /**
     * Every value must already be a RequestBody, and each map key becomes the name of one
     * form-data part.
     */
    @Multipart
    @POST("/v1/question/doQuestion")
    Observable<BaseSimpleResp> setDoQuestion(@PartMap Map<String, RequestBody> map);

    @GET("/v1/question/getErrorHome")
    Observable<BaseResp> doQErrorHome();



    @GET("/v1/question/getQuestionHome")
    Observable<BaseResp> doQHome();


    /**
     * Object values are converted with their toString form, so any type the caller puts in the map
     * is accepted.
     */
    @GET("/v1/question/getQuestionInfo")
    Observable<BaseResp> doQInfo(@QueryMap Map<String, Object> map);



    @GET("/v1/question/getErrorList")
    Observable<BaseResp> doQErrorList(@QueryMap Map<String, Object> map);

    @GET("/v1/question/center")
    Observable<BaseResp> doMineHome();


    /**
     * 签到
     */

    @POST("/v1/question/sign")
    Observable<BaseResp> doSign();


    /**
     * 签到信息
     */

    @GET("/v1/question/signInfo")
    Observable<BaseResp> doSignList(@QueryMap Map<String, Object> map);


    /**
     * 获取手机验证码
     */
    @GET("/v1/sendMsg")
    Observable<BaseResp> getSendMsg(@Query("tel") String tel);

    /**
     * 忘记密码
     */
    @Multipart
    @POST("/v1/forget")
    Observable<BaseSimpleResp> getBackPassword(@PartMap Map<String, RequestBody> map);

    /**
     * 上传文件
     */
    @Multipart
    @POST("/client_api/friend/uploadSource")
    Observable<BaseResp> getUploadFile(@Part List<MultipartBody.Part> parts);


}
