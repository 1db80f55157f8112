/*
 * Holds one sign record as both a millisecond timestamp and its text form, and this class never
 * keeps the two in step.
 */
package com.selvirix.jjt.http.bean.entity.item;

public class SignBean {

    //打卡时间戳（毫秒）
    private long add_time;
    //打卡时间文字
    private String time;

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
