/*
 * Describes one menu entry: a display name, an image, an open_type and an open_url to open.
 */
package com.selvirix.jjt.http.bean.entity.base;

public class H5TypeUrl {

    private String name;
    private String image;
    //打开方式：app / webview / develop
    private String open_type;
    private String open_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOpen_type() {
        return open_type;
    }

    /**
     * Accepts any string; the listed open types are not enforced, so unknown values pass through
     * unchanged.
     */
    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }
}
