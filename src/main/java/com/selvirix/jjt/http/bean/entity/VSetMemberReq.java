/*
 * Request body carrying a name and an upic string, both null until set, with no checks.
 */
package com.selvirix.jjt.http.bean.entity;

public class VSetMemberReq {

    private String name;
    private String upic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpic() {
        return upic;
    }

    public void setUpic(String upic) {
        this.upic = upic;
    }
}
