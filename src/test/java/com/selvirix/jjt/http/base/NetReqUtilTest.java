package com.selvirix.jjt.http.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selvirix.jjt.TestSupport;
import com.selvirix.jjt.http.bean.net.LoginHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class NetReqUtilTest {

    @Test
    public void unreachableBackendGivesTheNetworkError() throws Exception {
        int port;
        // Binding port 0 yields a free port; closing the socket leaves nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The app's own API, pointed at a loopback port nothing listens on.
        BaseHttpApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(BaseHttpApi.class);
        // One-element array so the listener can hand its message to the waiting lambda.
        final String[] error = new String[1];
        // The API is built straight from Retrofit, so this request ignores any stored domain.
        NetReqUtil.getLinkEnd(BaseApps.getInstance(), api.getSendMsg("13910030090"), new IHttpListener() {
            @Override
            public void onSuccess(String data) {
                throw new AssertionError(data);
            }

            @Override
            public void onError(String msg) {
                error[0] = msg;
            }
        });
        TestSupport.await(() -> error[0] != null);
        // The message must start with the fixed network text and also name the refused host and
        // port.
        assertTrue(error[0], error[0].startsWith("网络不佳，请重新再试") && error[0].contains("127.0.0.1:" + port));
    }

    @Test
    public void requestsGoToTheDomainStoredLater() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // A dead domain is stored first, so the first send can only end in onError.
        SPUtils.put(BaseApps.getInstance(), "DOMAIN", "http://127.0.0.1:" + port + "/");
        final String[] answer = new String[2];
        IHttpListener listener = new IHttpListener() {
            @Override
            public void onSuccess(String data) {
                answer[0] = data;
            }

            @Override
            public void onError(String msg) {
                answer[1] = msg;
            }
        };
        LoginHttp.getInstance().doSendMsg(BaseApps.getInstance(), "13910030091", listener);
        TestSupport.await(() -> answer[1] != null);
        // A fresh domain fetch stores the stand-in; the next request goes there.
        TestSupport.backend();
        BaseApps.getInstance().doDomainHttp(listener);
        TestSupport.await(() -> answer[0] != null);
        // Clears the earlier success so the next await waits for the second send.
        answer[0] = null;
        LoginHttp.getInstance().doSendMsg(BaseApps.getInstance(), "13910030091", listener);
        TestSupport.await(() -> answer[0] != null);
        assertNotNull(TestSupport.backend().lastCode("13910030091"));
    }
}
