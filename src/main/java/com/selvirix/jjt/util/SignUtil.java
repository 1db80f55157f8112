/*
 * Builds the timestamp and sign parameters for a request. The sign is the MD5 of the timestamp in
 * seconds followed by the string from Tools.getRandomSign1, written as lowercase hex.
 */
package com.selvirix.jjt.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求签名参数：时间戳和用公共秘钥算出的 MD5 签名
 */
public class SignUtil {

    public static Map<String, String> getStr() {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // LinkedHashMap keeps timestamp before sign when the map is iterated.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("timestamp", timestamp);
        map.put("sign", md5(timestamp + Tools.getRandomSign1()));
        return map;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so the result is always exactly 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            lg.e("SignUtil", "md5 error " + e);
            return "";
        }
    }
}
