/*
 * Wraps each string value in a text/plain RequestBody under the same key, so the values can be
 * sent as multipart form parts.
 */
package com.selvirix.jjt.util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把参数转成 multipart 表单的各个部分
 */
public class RequestBodyUtil {

    public static Map<String, RequestBody> generateRequestBody(Map<String, String> map) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The order of the entries is not kept, because the result is a HashMap.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bodyMap.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
        }
        return bodyMap;
    }
}
