/*
 * Holds a menu of H5TypeUrl entries and a money value kept as text rather than a number, so no
 * rounding or parsing happens here.
 */
package com.selvirix.jjt.http.bean.entity;

import com.selvirix.jjt.http.bean.entity.base.H5TypeUrl;

import java.util.List;

public class MineResp {

    private List<H5TypeUrl> menu;
    private String money;

    public List<H5TypeUrl> getMenu() {
        return menu;
    }

    public void setMenu(List<H5TypeUrl> menu) {
        this.menu = menu;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
