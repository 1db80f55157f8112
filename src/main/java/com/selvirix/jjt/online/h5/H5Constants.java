package com.selvirix.jjt.online.h5;

import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.util.SPUtils;

public class H5Constants {
    public final static String GET_USER_TOKEN="getUserToken";

    public static final String EXTRA_JUMP_H5 = "extraJumpH5";

    /**
     * These are read once at class load, so a later change to H5_DOMAIN does not reach them.
     */
    public static final String EXTRA_REGISTER_1 = SPUtils.get(BaseApps.getInstance(), "H5_DOMAIN") + "/pages/about/protocol?type=1";//用户协议
    public static final String EXTRA_YINSI_1 = SPUtils.get(BaseApps.getInstance(), "H5_DOMAIN") + "/pages/about/protocol?type=2";//隐私协议
}
