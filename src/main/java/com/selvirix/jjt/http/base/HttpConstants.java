/*
 * Status codes compared with the status field of parsed responses; NetReqUtil treats only
 * HTTP_RESPONSE_SUCCESS, value 1, as success and every other value as an error.
 */
package com.selvirix.jjt.http.base;

public class HttpConstants {

    /**
     * 请求响应
     */
    public static final int HTTP_RESPONSE_ERROR = 0;
    public static final int HTTP_RESPONSE_SUCCESS = 1;
    /**
     * 强制升级 911
     */
    public static final int HTTP_RESPONSE_NEED_UPDATE = 911;
    /**
     * 登录失效 302
     */
    public static final int HTTP_RESPONSE_LOGIN_FAIL = 302;

    /**
     * 链接超时 911
     */
    public static final int HTTP_RESPONSE_TIME_FAIL = 911;

}
