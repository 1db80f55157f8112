/*
 * Carries one url string from a reply, null until set.
 */
package com.selvirix.jjt.http.bean.entity;

public class PicResp {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
