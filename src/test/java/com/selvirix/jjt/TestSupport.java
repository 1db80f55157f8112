package com.selvirix.jjt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.http.base.BaseUrl;
import com.selvirix.jjt.http.bean.net.LoginHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.login.entity.LoginReq;
import com.selvirix.jjt.util.SPUtils;

import java.util.concurrent.Callable;

import stub.backend.StubBackend;

/**
 * Starts the backend stand-in once per test run on a free loopback port and points the app at it.
 */
public final class TestSupport {
    private static StubBackend backend;

    private TestSupport() {
    }

    public static synchronized StubBackend backend() {
        if (backend == null) {
            try {
                backend = new StubBackend();
                backend.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("jjt.base.url", backend.getBaseUrl());
            // Each Robolectric sandbox has its own stand-in and BaseUrl, but one system property
            BaseUrl.WEB_BASE = backend.getBaseUrl();
        }
        return backend;
    }

    /** Stores the stand-in as the API domain, as the domain config would have. */
    public static void storeDomain() {
        SPUtils.put(BaseApps.getInstance(), "DOMAIN", backend().getBaseUrl());
        SPUtils.put(BaseApps.getInstance(), "H5_DOMAIN", backend().getBaseUrl().replaceAll("/$", ""));
    }

    /** Runs the main looper until the condition holds, while the app's requests run on their threads. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers (or logs in) tel by SMS code through the app's LoginHttp and stores the login as
     * LoginActivity does, so a test can open the screens of a logged-in user.
     */
    public static void login(String tel, String password) {
        storeDomain();
        final String[] answer = new String[1];
        LoginHttp.getInstance().doSendMsg(BaseApps.getInstance(), tel, listener(answer));
        await(() -> answer[0] != null);
        LoginReq req = new LoginReq();
        req.setLogin_type("5");
        req.setTel(tel);
        req.setCode(backend().lastCode(tel));
        req.setPassword(password);
        answer[0] = null;
        LoginHttp.getInstance().doLogin(BaseApps.getInstance(), req, listener(answer));
        await(() -> answer[0] != null);
        BaseConstants.getLoginSuccess(answer[0]);
    }

    private static IHttpListener listener(final String[] answer) {
        return new IHttpListener() {
            @Override
            public void onSuccess(String data) {
                answer[0] = data;
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        };
    }
}
