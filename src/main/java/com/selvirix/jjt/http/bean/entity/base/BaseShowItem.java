/*
 * Carries the two strings btn_msg and error_msg, each null until set, with plain getters and
 * setters and no other logic.
 */
package com.selvirix.jjt.http.bean.entity.base;

public class BaseShowItem {
    private String btn_msg;
    private String error_msg;

    public String getBtn_msg() {
        return btn_msg;
    }

    public void setBtn_msg(String btn_msg) {
        this.btn_msg = btn_msg;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
