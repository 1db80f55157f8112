/*
 * Wraps a single list of SignBean entries, which is null until set and is stored and returned by
 * reference.
 */
package com.selvirix.jjt.http.bean.entity;

import com.selvirix.jjt.http.bean.entity.item.SignBean;

import java.util.List;

public class SignInfoBean {

    private List<SignBean> list;

    public List<SignBean> getList() {
        return list;
    }

    public void setList(List<SignBean> list) {
        this.list = list;
    }

}
