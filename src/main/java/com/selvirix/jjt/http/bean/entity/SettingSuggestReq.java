/*
 * Request body for a suggestion: complaint text, an images value and a tel string.
 */
package com.selvirix.jjt.http.bean.entity;

public class SettingSuggestReq {

    private String complaint;
    //图片地址，JSON 数组
    private String images;
    private String tel;

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getImages() {
        return images;
    }

    /**
     * Takes one string, so the caller has to serialize the image addresses before setting it.
     */
    public void setImages(String images) {
        this.images = images;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
