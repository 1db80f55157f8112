/*
 * Reply envelope with only an int status and a text message, for calls whose reply has no data.
 */
package com.selvirix.jjt.http.bean.base;

/**
 * 不带 data 的响应：{"status":1,"msg":"..."}
 */
public class BaseSimpleResp {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
