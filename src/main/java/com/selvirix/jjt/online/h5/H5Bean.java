/*
 * Carries the data for opening an H5 page: URL, title, share link, image, description, and flags
 * for hiding the share icon, checking login and marking rich-text content. Apart from the
 * description fallback, it is plain getters and setters.
 */
package com.selvirix.jjt.online.h5;

import android.text.TextUtils;

/**
 * H5跳转实体
 */
public class H5Bean {
    private String title;
    private String url;
    private String des;
    private String shareUrl;
    private String img;
    private int hideShareIcon;//隐藏分享按钮的标志
    private boolean jumpJudge;//是否判断登录信息
    private boolean isContent;//是否属于富文本

    public boolean isContent() {
        return isContent;
    }

    public void setContent(boolean content) {
        isContent = content;
    }

    public boolean isJumpJudge() {
        return jumpJudge;
    }

    public void setJumpJudge(boolean jumpJudge) {
        this.jumpJudge = jumpJudge;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getHideShareIcon() {
        return hideShareIcon;
    }

    public void setHideShareIcon(int hideShareIcon) {
        this.hideShareIcon = hideShareIcon;
    }

    /**
     * The two-argument constructor leaves every other field at its default: null strings, 0 and
     * false.
     */
    public H5Bean(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public H5Bean() {}

    /**
     * Falls back to the title when des is null or empty, so with des "" and title "Pay" this
     * returns "Pay".
     */
    public String getDes() {
        return TextUtils.isEmpty(des) ? title : des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
