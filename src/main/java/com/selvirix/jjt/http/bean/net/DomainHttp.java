/*
 * Requests the domain configuration from the server and passes the outcome both to BaseConstants
 * and to the caller's listener. The call is guarded first by NetReqUtil.hasNet, then by a null
 * check on the Observable that NetReqUtil builds. On every failure path
 * BaseConstants.getDomainFail runs before listener.onError. On success getDomainSuccess runs
 * before listener.onSuccess.
 */
package com.selvirix.jjt.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.http.base.NetReqUtil;
import com.selvirix.jjt.http.bean.base.BaseResp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.util.RequestBodyUtil;
import com.selvirix.jjt.util.VersionUtil;
import com.selvirix.jjt.util.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DomainHttp extends BaseHttp {
    private static DomainHttp mInstance;

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Lazy singleton: it is created on the first call and reused afterwards, and it holds no
     * per-call state.
     */
    public static DomainHttp getInstance() {
        if (mInstance == null) mInstance = new DomainHttp();
        return mInstance;
    }

    //获取域名
    public void doDomain(final Context context, final IHttpListener listener) {
        // hasNet returns an empty string when the request may go ahead; any other text is treated
        // as the failure message and handed to onError.
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            Map<String, String> map = new HashMap<>();
            map.put("version", VersionUtil.getVersion(BaseApps.getInstance()));
            lg.d("Network " + " = " + JSON.toJSONString(map));
            Observable<BaseResp> observable = NetReqUtil.getLinkFixHead().getDomain(RequestBodyUtil.generateRequestBody(map));
            if (observable != null) {
                NetReqUtil.getLinkEnd(context, observable, false, new IHttpListener() {
                    @Override
                    public void onSuccess(String data) {
                        BaseConstants.getDomainSuccess(data);
                        listener.onSuccess(data);
                    }

                    @Override
                    public void onError(String resp) {
                        BaseConstants.getDomainFail();
                        listener.onError(resp);
                    }

                });
            } else {
                BaseConstants.getDomainFail();
                listener.onError("");
            }
        } else {
            BaseConstants.getDomainFail();
            listener.onError(content);
        }
    }
}
