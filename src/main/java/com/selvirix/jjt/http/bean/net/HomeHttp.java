/*
 * Wraps five home-screen and question requests behind one callback interface. Each method first
 * asks NetReqUtil.hasNet, builds its parameters and gets an Observable from
 * NetReqUtil.getLinkHead(). It hands that Observable to getLinkEnd, or to getLinkSimpleEnd for the
 * one call typed BaseSimpleResp. The inner listener only forwards success data or error text to
 * the caller's listener. No response is parsed or stored here, so callers decode the returned
 * string themselves.
 */
package com.selvirix.jjt.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.http.base.NetReqUtil;
import com.selvirix.jjt.http.bean.base.BaseResp;
import com.selvirix.jjt.http.bean.base.BaseSimpleResp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.util.RequestBodyUtil;
import com.selvirix.jjt.util.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeHttp extends BaseHttp {
    private static HomeHttp mInstance;

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Lazily created shared instance; the class keeps no request state, so reusing it across
     * screens does not mix calls.
     */
    public static HomeHttp getInstance() {
        if (mInstance == null) mInstance = new HomeHttp();
        return mInstance;
    }

    //首页
    public void doIndex(final Context context, final IHttpListener listener) {
        // A non-empty result from hasNet is the reason the request cannot go out and becomes the
        // error text; an empty result means proceed.
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            // No parameters are sent; the endpoint is fixed by doHIndex on the service returned
            // from getLinkHead.
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doHIndex();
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
                // A null Observable is reported with an empty error string rather than a message.
                listener.onError("");
            }
        } else {
            listener.onError(content);
        }
    }

    //首页列表
    public void doList(final Context context, int bid, int page, int limit, final IHttpListener listener) {
        // Sends bid, page and limit as Integer values in a map handed straight to doHList, unlike
        // setDoQuestion, which wraps its map in a request body. For example, bid 3, page 1 and
        // limit 20 log those three pairs in HashMap order.
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            Map<String, Integer> map = new HashMap<>();
            map.put("bid", bid);
            map.put("page", page);
            map.put("limit", limit);

            lg.d("Network " + " = " + JSON.toJSONString(map));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doHList(map);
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

    //问答
    public void doInfo(final Context context, int category_id, final IHttpListener listener) {
        // Only category_id is sent; the map holds Object values, so the number goes in as an
        // Integer, not a string.
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            Map<String, Object> map = new HashMap<>();
            map.put("category_id", category_id);

            lg.d("Network " + " = " + JSON.toJSONString(map));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doQInfo(map);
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

    //问题列表
    public void doErrorHome(final Context context, final IHttpListener listener) {
        // Like doIndex, this call takes no parameters and only forwards the outcome.
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doQErrorHome();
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

    //问答
    public void setDoQuestion(final Context context, int category_id, int question_id,
                              String answer_chr, final IHttpListener listener) {
        // The ids are turned into strings so that all three values fit a Map<String,String>, which
        // RequestBodyUtil turns into the request body; answer_chr goes in unchanged.
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            Map<String, String> map = new HashMap<>();
            map.put("category_id", String.valueOf(category_id));
            map.put("question_id", String.valueOf(question_id));
            map.put("answer_chr", answer_chr);

            lg.d("Network " + " = " + JSON.toJSONString(map));
            // The Observable is typed BaseSimpleResp and is passed to getLinkSimpleEnd, the
            // variant each class here uses for such calls.
            Observable<BaseSimpleResp> observable = NetReqUtil.getLinkHead().setDoQuestion(RequestBodyUtil.generateRequestBody(map));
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
