/*
 * Holds the JS bridge handler name, the intent extra key for H5Bean JSON, and relative protocol
 * page paths.
 */
package com.selvirix.jjt.online.h5;

public class H5Constants {
    public final static String GET_USER_TOKEN="getUserToken";

    public static final String EXTRA_JUMP_H5 = "extraJumpH5";

    // 路径，打开时拼在当前 H5_DOMAIN 之后
    public static final String EXTRA_REGISTER_1 = "/pages/about/protocol?type=1";//用户协议
    public static final String EXTRA_YINSI_1 = "/pages/about/protocol?type=2";//隐私协议
}
