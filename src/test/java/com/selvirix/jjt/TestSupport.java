package com.selvirix.jjt;

import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.util.SPUtils;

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
        }
        return backend;
    }

    /** Stores the stand-in as the API domain, as the domain config would have. */
    public static void storeDomain() {
        SPUtils.put(BaseApps.getInstance(), "DOMAIN", backend().getBaseUrl());
        SPUtils.put(BaseApps.getInstance(), "H5_DOMAIN", backend().getBaseUrl().replaceAll("/$", ""));
    }
}
