/*
 * Runs requests declared in BaseHttpApi and reduces each outcome to a single IHttpListener
 * callback. getLinkHead and getLinkFixHead return the service instance from NetRequest, and the
 * caller passes one of its Observables to getLinkEnd or getLinkSimpleEnd. Those methods subscribe
 * on the IO scheduler, deliver on the Android main thread and hand the response status to
 * handlerNextResult. A transport failure becomes onError with a fixed prefix, a suffix depending
 * on the exception type and at most 150 characters of the exception message. hasNet and isHasNet
 * check connectivity through the application instance.
 */
package com.selvirix.jjt.http.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.R;
import com.selvirix.jjt.http.bean.base.BaseResp;
import com.selvirix.jjt.http.bean.base.BaseSimpleResp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.util.NetUtil;
import com.selvirix.jjt.util.lg;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.adapter.rxjava2.HttpException;

/*
 * 网络请求工具类
 */

public class NetReqUtil {
    /**
     * 断网情况下，返回提示文字
     */
    public static String hasNet() {
        // Connectivity is checked against the application instance, so this works without an
        // Activity context.
        boolean ifNet = NetUtil.isNetworkAvailable(BaseApps.getInstance());
        if (!ifNet) {
            return BaseApps.getInstance().getResources().getString(R.string.no_net);
        }
        // An empty string means connected; callers test emptiness rather than a boolean.
        return "";
    }

    public static void isHasNet(IHttpListener httpListener) {
        String s = hasNet();
        if (TextUtils.isEmpty(s)) {
            // Success carries an empty message, so the listener must only use the callback choice,
            // not its text.
            httpListener.onSuccess("");
        } else {
            httpListener.onError(s);
        }
    }


    /**
     * May return null: NetRequest.getObserve builds an instance only once a non-empty domain has
     * been saved.
     */
    public static BaseHttpApi getLinkHead() {
        return NetRequest.getObserve();
    }

    public static BaseHttpApi getLinkFixHead() {
        return NetRequest.getFixedObserve();
    }

    /**
     * 统一处理请求结果和公共错误
     */
    public static void getLinkEnd(final Context context, Observable<BaseResp> observable,
                                  boolean isShowDialog, final IHttpListener httpListener) {

        // The call runs on an IO thread while the listener is called on the main thread, so
        // listener code may update views; dropping observeOn would move the callbacks to the IO
        // thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        lg.d(lg.TAG, e.toString());
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("网络不佳，请重新再试");
                        // For HTTP failures the status code follows the prefix, so a 404 reply
                        // yields the prefix followed by 404 and then the exception message.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            httpException.response().message();
                            // 拿到响应码
                            stringBuilder.append(httpException.response().code());
                        } else if (e instanceof SSLHandshakeException) {
                            stringBuilder.append("SSLHandshakeException");
                        } else if (e instanceof EOFException) {
                            stringBuilder.append("EOFException");
                        }
                        // A null message becomes empty, so the text is never null; messages longer
                        // than 150 characters keep only their first 150, and a 40-character one is
                        // kept whole.
                        String errorMsg = e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage();
                        httpListener.onError(stringBuilder.toString() + errorMsg.substring(0, errorMsg.length() <= 150 ? errorMsg.length() : 150));
                    }

                    @Override
                    public void onComplete() {
                        // Only logs; the listener was already called from onNext or onError, so it
                        // receives one callback per request.
                        lg.d(lg.TAG, "onCompleted");
                    }

                    @Override
                    public void onNext(final BaseResp t) {
                        // The parsed response is serialized again with fastjson only for the debug
                        // log.
                        lg.d(lg.TAG, JSON.toJSONString(t));
                        // The data field is passed so that handlerNextResult can prefer it over
                        // msg on success.
                        handlerNextResult(context, t.getStatus(), t.getMsg(), t.getData(), isShowDialog, new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                httpListener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                httpListener.onError(msg);
                            }
                        });
                    }
                });
    }

    /**
     * Defaults isShowDialog to true.
     */
    public static void getLinkEnd(Context context, Observable<BaseResp> observable,
                                  IHttpListener httpListener) {
        getLinkEnd(context, observable, true, httpListener);
    }

    /**
     * 统一处理请求结果和公共错误
     */
    public static void getLinkSimpleEnd(final Context context, Observable<BaseSimpleResp> observable,
                                        boolean isShowDialog, final IHttpListener httpListener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseSimpleResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        lg.d(lg.TAG, e.toString());
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("网络不佳，请重新再试");
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            httpException.response().message();
                            // 拿到响应码
                            stringBuilder.append(httpException.response().code());
                        } else if (e instanceof SSLHandshakeException) {
                            stringBuilder.append("SSLHandshakeException");
                        } else if (e instanceof EOFException) {
                            stringBuilder.append("EOFException");
                        }
                        String errorMsg = e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage();
                        httpListener.onError(stringBuilder.toString() + errorMsg.substring(0, errorMsg.length() <= 150 ? errorMsg.length() : 150));
                    }

                    @Override
                    public void onComplete() {
                        lg.d(lg.TAG, "onCompleted");
                    }

                    @Override
                    public void onNext(final BaseSimpleResp t) {
                        lg.d(lg.TAG, JSON.toJSONString(t));
                        // A simple response has no data field, so an empty string is passed and
                        // success always reports msg.
                        handlerNextResult(context, t.getStatus(), t.getMsg(), "", isShowDialog, new IHttpListener() {
                            @Override
                            public void onSuccess(String msg) {
                                httpListener.onSuccess(msg);
                            }

                            @Override
                            public void onError(String msg) {
                                httpListener.onError(msg);
                            }
                        });
                    }
                });
    }

    public static void getLinkSimpleEnd(Context context, Observable<BaseSimpleResp> observable,
                                        IHttpListener httpListener) {
        getLinkSimpleEnd(context, observable, true, httpListener);
    }

    /**
     * Status 1 gives onSuccess with data, or with msg when data is empty; any other status gives
     * onError with msg. For example status 1, data "" and msg "ok" yields onSuccess("ok"), while
     * status 302 yields onError with the server's msg.
     */
    public static void handlerNextResult(final Context context, int statusState, String msg, String data,
                                         boolean isShowDialog, final IHttpListener httpListener) {
        if (HttpConstants.HTTP_RESPONSE_SUCCESS == statusState) {  //正常请求
            if (httpListener != null) {
                if (TextUtils.isEmpty(data)) {
                    httpListener.onSuccess(msg);
                } else {
                    httpListener.onSuccess(data);
                }
            }
        } else  {//数据异常 或者错误
            httpListener.onError(msg);
        }
    }

}
