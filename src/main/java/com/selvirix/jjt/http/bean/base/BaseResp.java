/*
 * Models the common reply envelope, keeping data as an untyped JSON tree until getData renders it
 * as text.
 */
package com.selvirix.jjt.http.bean.base;

import com.google.gson.JsonElement;

/**
 * 通用响应：{"status":1,"msg":"...","data":...}
 */
public class BaseResp {

    private int status;
    private String msg;
    //Gson 原样保留 data，调用方再用 fastjson 解析
    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * data 转成文本：对象或数组为 JSON 文本，字符串为其本身，没有时为 ""
     */
    public String getData() {
        if (data == null || data.isJsonNull()) {
            return "";
        }
        // For example, data "ok" gives ok without quotes, a number 5 gives "5", and {"a":1} falls
        // through to its JSON text.
        if (data.isJsonPrimitive()) {
            return data.getAsString();
        }
        return data.toString();
    }
}
