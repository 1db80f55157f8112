/*
 * Builds and caches the shared OkHttpClient and the Retrofit BaseHttpApi instances. The client is
 * created once, from the static initializer and again on demand from each getter, with a 10 MB
 * disk cache, CacheInterceptor as a network interceptor and body-level logging as an application
 * interceptor. getFixedObserve binds BaseUrl.WEB_BASE once, while getObserve rebuilds its instance
 * whenever the saved domain changes. Both share the Gson converter and the RxJava 2 call adapter
 * factories, so response bodies are parsed by Gson and calls return Observables.
 */
package com.selvirix.jjt.http.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvirix.jjt.constants.SPConstants;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.util.MobileInfoUtil;
import com.selvirix.jjt.util.SPUtils;
import com.selvirix.jjt.util.SignUtil;
import com.selvirix.jjt.util.VersionUtil;
import com.selvirix.jjt.util.lg;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetRequest {
    /**
     * Seconds, applied to the connect, write and read timeouts.
     */
    public static final int DEFAULT_TIMEOUT = 10;

    private static OkHttpClient mOkHttpClient;
    private static BaseHttpApi baseHttpApi;
    /**
     * Records the domain baseHttpApi was built with, so getObserve can tell when the saved domain
     * has changed.
     */
    private static String baseHttpUrl;//baseHttpApi 所用的域名
    private static BaseHttpApi baseSpareHttpApi;
    private static BaseHttpApi basePayHttpApi;
    private static BaseHttpApi baseUpdateHttpApi;
    private static BaseHttpApi baseSocketHttpApi;
    private static BaseHttpApi baseYgPayHttpApi;
    private static BaseHttpApi baseDJKHttpApi;
    private static BaseHttpApi baseYMXHttpApi;
    private static BaseHttpApi baseFixedHttpApi;

    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

    static {
        // Creating the client at class load reads the app cache directory, so
        // BaseApps.getInstance() must already return the application by then.
        getOkHttpClient();
    }

    /**
     * 使用固定域名
     */
    public static BaseHttpApi getFixedObserve() {
        // Retrofit.Builder.client rejects a null client, so the client is ensured before building.
        getOkHttpClient();
        // Built only on the first call; the base URL is read once, and later changes to
        // BaseUrl.WEB_BASE do not reach this instance.
        if (baseFixedHttpApi == null) {
            baseFixedHttpApi = new Retrofit.Builder()
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .client(mOkHttpClient)
                    .baseUrl(BaseUrl.WEB_BASE)
                    .build()
                    .create(BaseHttpApi.class);
        }
        return baseFixedHttpApi;
    }

    /**
     * 使用本地保存的域名，未保存时返回 null
     */
    public static BaseHttpApi getObserve() {
        getOkHttpClient();
        String baseUrl = SPUtils.get(BaseApps.getInstance(), SPConstants.DOMAIN);
        if (!TextUtils.isEmpty(baseUrl)) {
            // Saving domain B after A builds a new instance for B, while saving A again reuses it.
            // An empty saved domain leaves the previous instance in place, or null if none was
            // ever built.
            if (baseHttpApi == null || !baseUrl.equals(baseHttpUrl)) {
                baseHttpUrl = baseUrl;
                baseHttpApi = new Retrofit.Builder()
                        .addConverterFactory(gsonConverterFactory)
                        .addCallAdapterFactory(rxJavaCallAdapterFactory)
                        .client(mOkHttpClient)
                        .baseUrl(baseUrl)
                        .build()
                        .create(BaseHttpApi.class);
            }
        }
        return baseHttpApi;
    }

    private static HttpLoggingInterceptor getHttpLog() {
        // BODY level logs the headers and full bodies of requests and responses. As an application
        // interceptor it sees the request before CacheInterceptor adds its headers.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {//打印retrofit日志
            @Override
            public void log(String message) {
                lg.e("Network", "OkHttp====Message:" + message);
            }
        });
        logInterceptor.setLevel(level);

        return logInterceptor;
    }

    public static void getOkHttpClient() {
        if (mOkHttpClient == null) {
            //okhttp 设置  缓存、超时
            synchronized (NetRequest.class) {
                // 10 * 1024 * 1024 = 10485760 bytes, kept in a BYCache folder under the app cache
                // directory.
                Cache cache = new Cache(new File(BaseApps.getInstance().getCacheDir(), "BYCache"), 10 * 1024 * 1024);
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .cache(cache)
                        .addNetworkInterceptor(new CacheInterceptor())   // Network Interceptor
                        .addInterceptor(getHttpLog());  // Application Interceptor

                // Connection failures are retried, and each of the three timeouts is set to
                // DEFAULT_TIMEOUT seconds.
                mOkHttpClient = builder
                        .retryOnConnectionFailure(true)
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .cache(cache)
                        .build();
            }
        }
    }


    /**
     * 缓存设置 提供强制使用网络
     */
    public static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Runs as a network interceptor, so it sees only requests that reach the network,
            // after the cache step. The header values are read again for each request, so a new
            // token or version applies at once.
            String ua = MobileInfoUtil.getUserAgentString();
            Request request = chain.request();
            // The signParams header carries the JSON text of SignUtil.getStr(), computed anew for
            // each request.
            String s = JSON.toJSONString(SignUtil.getStr());
            String token = SPUtils.get(BaseApps.getInstance(), SPConstants.TOKEN);
            // When no token is saved the header is sent as "0" rather than as an empty value.
            if (TextUtils.isEmpty(token)) {
                token = "0";
            }
            String version = VersionUtil.getVersion(BaseApps.getInstance());

            // FORCE_NETWORK adds a no-cache Cache-Control header to the outgoing request; the
            // other headers are added alongside any the request already has.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .addHeader("signParams", s)
                    .addHeader("token", token)
                    .addHeader("version", version)
                    .addHeader("device", MobileInfoUtil.getDeviceBrand())
                    .addHeader("User-Agent", ua)
                    .build();
            lg.d("Network", " signParams = " + s);
            lg.d("Network", "ua = " + ua + " version = " + version);
            return chain.proceed(request);
        }
    }

}
