/*
 * Application subclass that keeps a static reference to itself for app-wide access. It sets up the
 * TTAdSdk ad library on request, wraps the domain HTTP call, and holds a static list of activities
 * that can be finished together. BaseConstants.initDomainFail runs once per process at creation.
 */
package com.selvirix.jjt.online.base;

import android.app.Activity;
import android.app.Application;

import com.selvirix.jjt.R;
import com.selvirix.jjt.ad.TTAdData;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.http.bean.net.DomainHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.util.lg;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

public class BaseApps extends Application {

    /**
     * Filled only through addMain; finishMain walks it and finishes each non-null entry.
     */
    private static List<Activity> activities = new ArrayList<>();
    private static BaseApps application;
    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run in Application.onCreate.
        application = this;
        BaseConstants.initDomainFail();
    }

    public static BaseApps getInstance() {
        return application;
    }

    public void initTTAdSdk() {
        boolean debug =true;
        // With asyncInit(true), the SDK starts in the background and reports success or failure
        // only to these log callbacks.
        TTAdSdk.init(this, new TTAdConfig.Builder().appId(TTAdData.APP_ID) //穿山甲广告appid
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(getString(R.string.app_name)) // 应用名称
                .titleBarTheme(1) // 落地页主题
                .allowShowNotify(true) // 是否允许sdk展示通知栏提示,若设置为false则会导致通知栏不显示下载进度
                .debug(debug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4) // 允许直接下载的网络状态
                .supportMultiProcess(false) // 是否支持多进程
                .asyncInit(true)
                .build(), new TTAdSdk.InitCallback() {

            @Override
            public void success() {
                lg.d("穿山甲初始化成功");
            }

            @Override
            public void fail(int code, String msg) {
                lg.d("穿山甲初始化失败" + " i = " + code + "s = " + msg);
            }
        });

    }

    /**
     * Forwards the outcome of DomainHttp to the caller. The response text is replaced by an empty
     * string, and a null listener is allowed.
     */
    public void doDomainHttp(final IHttpListener listener) {
        DomainHttp.getInstance().doDomain(this, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                if(listener != null) {
                    listener.onSuccess("");
                }
            }

            @Override
            public void onError(String msg) {
                if(listener != null) {
                    listener.onError("");
                }
            }
        });
    }

    public static void finishMain() {
        for(Activity activity:activities) {
            if(activity != null) {
                activity.finish();
            }
        }
    }

    public static void addMain(Activity activity) {
        activities.add(activity);
    }

}
