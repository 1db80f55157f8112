/*
 * Builds and sends the login, doBackPsw, send-message, logout and default-login requests. Each
 * method checks NetReqUtil.hasNet and fills a parameter map, passing several values through
 * DESUtil.encrypt or BaseConstants.getDESPsw first. It then obtains an Observable from
 * NetReqUtil.getLinkHead() and completes it through getLinkEnd or getLinkSimpleEnd. Login success
 * and logout success also update shared state through BaseConstants before the caller's listener
 * runs, so anything the listener reads from that state already reflects the result.
 */
package com.selvirix.jjt.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.constants.SPConstants;
import com.selvirix.jjt.http.base.NetReqUtil;
import com.selvirix.jjt.http.bean.base.BaseResp;
import com.selvirix.jjt.http.bean.base.BaseSimpleResp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.login.entity.LoginReq;
import com.selvirix.jjt.util.DESUtil;
import com.selvirix.jjt.util.RequestBodyUtil;
import com.selvirix.jjt.util.SPUtils;
import com.selvirix.jjt.util.Tools;
import com.selvirix.jjt.util.lg;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginHttp extends BaseHttp {
    private static LoginHttp mInstance;

    private final String TAG = this.getClass().getSimpleName();

    public static LoginHttp getInstance() {
        if (mInstance == null) mInstance = new LoginHttp();
        return mInstance;
    }

    //登录
    public void doLogin(final Context context, LoginReq req, final IHttpListener listener) {
        // Which credential fields are sent depends on req.getLogin_type(): "0" sends tel and
        // password, "1" tel and code, "5" tel, code and password, "2" only wx_code, and "3" tel,
        // code, openid and unionid. "4" and any other value add no credential fields at all.
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            Map map = new HashMap<>();
            if (!"4".equals(req.getLogin_type())) {
                if ("0".equals(req.getLogin_type())) {
                    // Every branch that sends tel first passes it through DESUtil.encrypt with
                    // Tools.getRandomSign1() as the first argument; code, openid and unionid go as
                    // given.
                    map.put("tel", DESUtil.encrypt(Tools.getRandomSign1(), req.getTel()));
                    // The password goes through BaseConstants.getDESPsw instead, the same helper
                    // doBackPsw uses.
                    map.put("password", BaseConstants.getDESPsw(req.getPassword()));
                } else if ("1".equals(req.getLogin_type())) {
                    map.put("tel", DESUtil.encrypt(Tools.getRandomSign1(), req.getTel()));
                    map.put("code", req.getCode());
                } else if ("5".equals(req.getLogin_type())) {
                    map.put("tel", DESUtil.encrypt(Tools.getRandomSign1(), req.getTel()));
                    map.put("code", req.getCode());
                    map.put("password", BaseConstants.getDESPsw(req.getPassword()));
                } else if ("2".equals(req.getLogin_type())) {
                    map.put("wx_code", req.getWx_code());
                } else if ("3".equals(req.getLogin_type())) {
                    map.put("tel", DESUtil.encrypt(Tools.getRandomSign1(), req.getTel()));
                    map.put("code", req.getCode());
                    map.put("openid", req.getOpenid());
                    map.put("unionid", req.getUnionid());
                }
            }

            // ym_code is added only when sv_code is non-empty, so a null or empty value leaves the
            // key out rather than sending an encrypted empty string.
            if (!TextUtils.isEmpty(req.getSv_code()))
                map.put("ym_code", DESUtil.encrypt(Tools.getRandomSign1(), req.getSv_code()));

            // app_uuid and version are encrypted the same way as tel, while device, os and mode
            // are sent as LoginReq returns them.
            map.put("app_uuid", DESUtil.encrypt(Tools.getRandomSign1(), req.getApp_uuid()));
            map.put("device", req.getDevice());
            map.put("os", req.getOs());
            map.put("version", DESUtil.encrypt(Tools.getRandomSign1(), req.getVersion()));
            map.put("mode", req.getMode());
            // Type "5" is sent as login_type "1". For example, a type "5" request carries tel,
            // code and password but reaches the server labelled "1", the same label as a
            // tel-and-code login. All other types are sent unchanged.
            if ("5".equals(req.getLogin_type())) {
                map.put("login_type", "1");
            } else {
                map.put("login_type", req.getLogin_type());
            }
            // The jpush_id value is read through SPUtils at call time, so it is whatever is stored
            // under SPConstants.JPUSH_ID when login starts.
            map.put("jpush_id", SPUtils.get(BaseApps.getInstance(), SPConstants.JPUSH_ID));
            lg.d("Network " + " = " + JSON.toJSONString(map));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getLogin(RequestBodyUtil.generateRequestBody(map));
            if (observable != null) {
                NetReqUtil.getLinkEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String data) {
                        // The reply goes to BaseConstants.getLoginSuccess first, so the listener
                        // runs after that state is updated; a failed login leaves that state
                        // untouched here.
                        BaseConstants.getLoginSuccess(data);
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

    //忘记密码
    public void doBackPsw(final Context context, LoginReq req, final IHttpListener listener) {
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            // Unlike in doLogin, tel and code go in unchanged and only password passes through
            // getDESPsw. The map becomes a request body, and the reply is typed BaseSimpleResp.
            Map<String, String> map = new HashMap<>();
            map.put("tel", req.getTel());
            map.put("password", BaseConstants.getDESPsw(req.getPassword()));
            map.put("code", req.getCode());

            lg.d("Network " + " = " + JSON.toJSONString(map));
            Observable<BaseSimpleResp> observable = NetReqUtil.getLinkHead().getBackPassword(RequestBodyUtil.generateRequestBody(map));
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

    //发送验证码
    public void doSendMsg(final Context context, String tel, final IHttpListener listener) {
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            // tel is passed straight to getSendMsg as its only argument, with no map or request
            // body.
            lg.d("Network " + " = " + tel);
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getSendMsg(tel);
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

    //退出登录
    public void doLogout(final Context context, final IHttpListener listener) {
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            Observable<BaseSimpleResp> observable = NetReqUtil.getLinkHead().getLogout();
            if (observable != null) {
                NetReqUtil.getLinkSimpleEnd(context, observable, new IHttpListener() {
                    @Override
                    public void onSuccess(String data) {
                        // BaseConstants.logoutClearSp runs only after the server confirms, so a
                        // failed logout leaves that state as it was here.
                        BaseConstants.logoutClearSp();
                        listener.onSuccess(data);
                    }

                    @Override
                    public void onError(String resp) {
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

    //获取默认登录内容
    public void getLoginDefault(final Context context, final IHttpListener listener) {
        String content = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(content)) {
            Map<String, String> map = new HashMap<>();
            // A fresh LoginReq supplies app_uuid, device, os and mode, so their values are
            // whatever LoginReq fills in itself. None of them is encrypted, unlike in doLogin, and
            // the map is passed to getLoginDefault directly rather than through RequestBodyUtil.
            LoginReq req = new LoginReq();
            map.put("app_uuid", req.getApp_uuid());
            map.put("device", req.getDevice());
            map.put("os", req.getOs());
            map.put("mode", req.getMode());

            lg.d("Network " + " = " + JSON.toJSONString(map));
            Observable<BaseResp> observable = NetReqUtil.getLinkHead().getLoginDefault(map);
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
}
