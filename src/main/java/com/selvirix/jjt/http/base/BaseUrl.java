package com.selvirix.jjt.http.base;

public class BaseUrl {
    public static String WEB_BASE;
    private static final String[] resource = {"http://203.0.113.10:8090/"};

    static {
        // The system property jjt.base.url points the app at another backend
        WEB_BASE = System.getProperty("jjt.base.url", resource[0]);
    }
}
