/*
 * Builds a fixed string by taking, for each int in one constant array, the character at that
 * position of another constant string.
 */
package com.selvirix.jjt.util;

import com.selvirix.jjt.constants.BaseConstants;

/**
 * 公共工具
 */
public class Tools {

    /**
     * DES 秘钥：按 SIGN_ARRAY 的下标从 HEAD_SIGN 中取字符，每次结果相同
     */
    public static String getRandomSign1() {
        StringBuilder sb = new StringBuilder();
        for (int i : BaseConstants.SIGN_ARRAY) {
            // The modulo wraps an index past the end back to the start, so 12 on a 10-character
            // string picks index 2.
            sb.append(BaseConstants.HEAD_SIGN.charAt(i % BaseConstants.HEAD_SIGN.length()));
        }
        return sb.toString();
    }
}
