/*
 * Wraps a set of question, error-list, answer, complaint and sign requests behind one lazily
 * created shared instance. Every method follows the same path. NetReqUtil.hasNet() must return an
 * empty string, otherwise that string goes straight to listener.onError. Then an Observable is
 * obtained from the service returned by NetReqUtil.getLinkHead(), and a null Observable is
 * reported as onError(""). A non-null Observable goes to getLinkEnd for BaseResp replies or
 * getLinkSimpleEnd for BaseSimpleResp replies, with a relay listener that forwards both outcomes
 * unchanged. The caller's listener is invoked without a null check, so it must be non-null.
 */
package com.selvirix.jjt.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.http.base.NetReqUtil;
import com.selvirix.jjt.http.bean.base.BaseResp;
import com.selvirix.jjt.http.bean.base.BaseSimpleResp;
import com.selvirix.jjt.http.bean.entity.SettingSuggestReq;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.util.RequestBodyUtil;
import com.selvirix.jjt.util.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class QuestionHttp extends BaseHttp {

    private static QuestionHttp mInstance;

    private final String TAG = getClass().getSimpleName();

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static QuestionHttp getInstance() {
        if (mInstance == null) {
            mInstance = new QuestionHttp();
        }
        return mInstance;
    }

    /**
     * 首页
     *
     * @param context
     * @param listener
     */
    public void doHome(Context context, IHttpListener listener) {
        // An empty message from hasNet means the request may proceed; any non-empty text is the
        // reason handed to onError in the outer else branch.
        String netMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netMsg)) {
            // doQHome takes no parameters, and the relay listener below only forwards, so parsing
            // the result string is left to the caller.
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doQHome();
            if (observable != null) {
                NetReqUtil.getLinkEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                // A null Observable yields an empty error string, so the caller receives no
                // message text in this case.
                listener.onError("");
            }
        } else {
            listener.onError(netMsg);
        }
    }

    /**
     * 问题单个
     *
     * @param context
     * @param listener
     */
    public void doInfo(Context context, int category_id, IHttpListener listener) {
        String netMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netMsg)) {
            // Read requests pass this Object-valued map directly to the service method;
            // category_id is boxed as an Integer, so the log below prints it as a number, e.g.
            // {"category_id":3}.
            Map<String, Object> params = new HashMap<>();
            params.put("category_id", category_id);
            lg.d("Network  = " + JSON.toJSONString(params));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doQInfo(params);
            if (observable != null) {
                NetReqUtil.getLinkEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(netMsg);
        }
    }

    /**
     * 错题首页
     *
     * @param context
     * @param listener
     */
    public void doErrorHome(Context context, IHttpListener listener) {
        String netMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netMsg)) {
            // Same flow as doHome but against doQErrorHome; no parameter map is built and nothing
            // is logged before the call.
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doQErrorHome();
            if (observable != null) {
                NetReqUtil.getLinkEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(netMsg);
        }
    }

    /**
     * 错题列表
     *
     * @param context
     * @param listener
     */
    public void doErrorList(Context context, int category_id, int page, int limit, IHttpListener listener) {
        String netMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netMsg)) {
            // page and limit are forwarded exactly as given with no range check, so any paging
            // rules are left to the caller and the server.
            Map<String, Object> params = new HashMap<>();
            params.put("category_id", category_id);
            params.put("page", page);
            params.put("limit", limit);
            lg.d("Network  = " + JSON.toJSONString(params));

            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doQErrorList(params);
            if (observable != null) {
                NetReqUtil.getLinkEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(netMsg);
        }
    }


    /**
     * 答题
     *
     * @param context
     * @param listener
     */
    public void setDoQuestion(Context context, int category_id, int question_id, String answer_chr, IHttpListener listener) {
        String netMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netMsg)) {
            // Unlike the read calls, these fields are sent as a request body generated from String
            // values, so the ints go through String.valueOf (question_id 42 becomes "42") while
            // answer_chr is put as is.
            Map<String, String> params = new HashMap<>();
            params.put("category_id", String.valueOf(category_id));
            params.put("question_id", String.valueOf(question_id));
            params.put("answer_chr", answer_chr);
            lg.d("Network  = " + JSON.toJSONString(params));

            Observable<BaseSimpleResp> observable = NetReqUtil.getLinkHead().setDoQuestion(RequestBodyUtil.generateRequestBody(params));
            if (observable != null) {
                // Finished through getLinkSimpleEnd because this endpoint returns BaseSimpleResp
                // rather than BaseResp.
                NetReqUtil.getLinkSimpleEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(netMsg);
        }
    }

    /**
     * 投诉
     *
     * @param context
     * @param listener
     */
    public void doComplain(Context context, SettingSuggestReq req, IHttpListener listener) {
        String netMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netMsg)) {
            Map<String, String> params = new HashMap<>();
            // req must be non-null; complaint and tel are put whatever their value, while images
            // is added only when non-empty, so a complaint without pictures sends no images key at
            // all.
            params.put("complaint", req.getComplaint());
            if (!TextUtils.isEmpty(req.getImages())) {
                params.put("images", req.getImages());
            }
            params.put("tel", req.getTel());
            lg.d("Network  = " + JSON.toJSONString(params));

            // Sent as a generated request body like setDoQuestion and finished through
            // getLinkSimpleEnd.
            Observable<BaseSimpleResp> observable = NetReqUtil.getLinkHead().setComplaintSub(RequestBodyUtil.generateRequestBody(params));
            if (observable != null) {
                NetReqUtil.getLinkSimpleEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(netMsg);
        }
    }


    /**
     * 打卡列表
     *
     * @param context
     * @param listener
     */
    public void doSignList(Context context, int page, int limit, IHttpListener listener) {
        String netMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netMsg)) {
            // Same paging pair as doErrorList but with no category; the Object-valued map goes
            // directly to the service method.
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            params.put("limit", limit);
            lg.d("Network  = " + JSON.toJSONString(params));

            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doSignList(params);
            if (observable != null) {
                NetReqUtil.getLinkEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(netMsg);
        }
    }

    /**
     * 打卡
     *
     * @param context
     * @param listener
     */
    public void doSign(Context context, IHttpListener listener) {
        String netMsg = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netMsg)) {
            // No parameters are sent; the request is selected by the service method alone, and the
            // reply goes through getLinkEnd.
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().doSign();
            if (observable != null) {
                NetReqUtil.getLinkEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {
            listener.onError(netMsg);
        }
    }

}
