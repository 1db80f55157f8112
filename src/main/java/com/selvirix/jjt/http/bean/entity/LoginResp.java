/*
 * Holds the login reply as plain properties: a token, an int id, an int is_bind flag and a nested
 * UserInfoDTO with profile fields. Getters and setters keep the fields' underscore names. Nothing
 * is checked or derived, so int fields keep 0 and references keep null until set.
 */
package com.selvirix.jjt.http.bean.entity;

public class LoginResp {

    /**
     * Separate from UserInfoDTO.token; neither setter touches the other, so the two can hold
     * different values.
     */
    private String token;
    private int id;
    /**
     * An int, not a boolean; this class attaches no meaning to its values.
     */
    private int is_bind;
    /**
     * Null until set, so callers reading profile fields have to check it first.
     */
    private UserInfoDTO userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(int is_bind) {
        this.is_bind = is_bind;
    }

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoDTO userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested, so a parser or caller can create it without a LoginResp instance.
     */
    public static class UserInfoDTO {
        private String name;
        private int bid;
        private String upic;
        private String ym_code;
        private String tel;
        /**
         * is_forbidden and is_bb are ints like is_bind, with no meaning fixed in this class.
         */
        private int is_forbidden;
        private int is_bb;
        private String act_url;
        private String act_card_code;
        private String token;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public String getUpic() {
            return upic;
        }

        public void setUpic(String upic) {
            this.upic = upic;
        }

        public String getYm_code() {
            return ym_code;
        }

        public void setYm_code(String ym_code) {
            this.ym_code = ym_code;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getIs_forbidden() {
            return is_forbidden;
        }

        public void setIs_forbidden(int is_forbidden) {
            this.is_forbidden = is_forbidden;
        }

        public int getIs_bb() {
            return is_bb;
        }

        public void setIs_bb(int is_bb) {
            this.is_bb = is_bb;
        }

        public String getAct_url() {
            return act_url;
        }

        public void setAct_url(String act_url) {
            this.act_url = act_url;
        }

        public String getAct_card_code() {
            return act_card_code;
        }

        public void setAct_card_code(String act_card_code) {
            this.act_card_code = act_card_code;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
