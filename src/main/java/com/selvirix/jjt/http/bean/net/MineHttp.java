/*
 * Sends three requests: doHome, doRefreshInfo and doSet. Each call checks NetReqUtil.hasNet,
 * builds an Observable through NetReqUtil.getLinkHead() and completes it with getLinkEnd or
 * getLinkSimpleEnd, forwarding data or error text to the caller's listener. Only doRefreshInfo
 * writes anything beyond the callback: it passes the reply to BaseConstants.getMyInfoSuccess
 * first.
 */
package com.selvirix.jjt.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.http.base.NetReqUtil;
import com.selvirix.jjt.http.bean.base.BaseResp;
import com.selvirix.jjt.http.bean.base.BaseSimpleResp;
import com.selvirix.jjt.http.bean.entity.VSetMemberReq;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.util.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MineHttp extends BaseHttp {
    private static MineHttp mInstance;

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Lazy singleton with no per-call state; a new instance is built only when none exists yet.
     */
    public static MineHttp getInstance() {
        if (mInstance == null) mInstance = new MineHttp();
        return mInstance;
    }

    //个人主页
    public void doHome(final Context context, final IHttpListener listener) {
        // Takes no parameters; a null Observable or a non-empty hasNet result is reported through
        // onError without contacting the server.
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doMineHome();
            if (observable != null) {
                NetReqUtil.getLinkEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String data) {
                        listener.onSuccess(data);
                    }

                    @Override
                    public void onError(String resp) {
                        listener.onError(resp);
                    }

                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(content);
        }
    }

    //刷新用户信息
    public void doRefreshInfo(final Context context, final IHttpListener listener) {
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doMyInfo();
            if (observable != null) {
                NetReqUtil.getLinkEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is handed to BaseConstants.getMyInfoSuccess before the
                        // listener, so code reacting to onSuccess sees the stored info already
                        // updated; errors store nothing.
                        BaseConstants.getMyInfoSuccess(data);
                        listener.onSuccess(data);
                    }

                    @Override
                    public void onError(String resp) {
                        listener.onError(resp);
                    }

                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(content);
        }
    }

    //设置用户信息
    public void doSet(final Context context, VSetMemberReq req, final IHttpListener listener) {
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            // Only non-empty values are sent. For example, name "Ann" with an empty upic gives
            // {nickname=Ann}, and if both are empty an empty map is still sent.
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(req.getName()))
                map.put("nickname", req.getName());

            if (!TextUtils.isEmpty(req.getUpic()))
                map.put("avatar", req.getUpic());

            lg.d("Network " + " = " + JSON.toJSONString(map));
            // The map goes to setVMember as it is, and the BaseSimpleResp reply is completed
            // through getLinkSimpleEnd.
            Observable<BaseSimpleResp> observable = NetReqUtil.getLinkHead().setVMember(map);
            if (observable != null) {
                NetReqUtil.getLinkSimpleEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String data) {
                        listener.onSuccess(data);
                    }

                    @Override
                    public void onError(String resp) {
                        listener.onError(resp);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(content);
        }
    }
}
