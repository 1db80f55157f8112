/*
 * Holds one domain-configuration payload as plain fields, each with a getter and setter and no
 * other logic: strings, int flags, lists of strings and one nested WarnResp. Property names follow
 * the snake_case field names exactly, as in getBg_type and setShow_warn. A binder that matches by
 * bean property, such as fastjson used by the HTTP classes here, would therefore map keys spelled
 * that way. Nothing is validated or copied, so whatever a setter receives is what the matching
 * getter returns.
 */
package com.selvirix.jjt.http.bean.entity;

import java.util.List;

public class DomainResp {

    private String domain;
    /**
     * Int fields like this one read 0 when the payload never set them, so 0 cannot be told apart
     * from absent.
     */
    private int bg_type;
    /**
     * Nested object that stays null if never set, so callers must check it before reading its
     * members.
     */
    private WarnResp show_warn;
    private int open_friend_message;
    /**
     * The list fields start as null, not empty; the getter returns the very list passed to the
     * setter, so edits through either reference are shared.
     */
    private List<String> u_list;
    private List<String> active_domain;
    private List<String> shield_list;
    private List<String> white_list;
    /**
     * String fields also start null, so an unset value reads as null rather than as an empty
     * string.
     */
    private String files_url;
    private int debug;
    private int is_tt_bid;
    private int is_ad;
    private int is_open_bd;
    private int is_auth_login;
    /**
     * Two string fields kept side by side with no rule linking them; each is set and read on its
     * own.
     */
    private String api_domain;
    private String api_domain_by;
    private String h5_domain;
    private String link_url;
    private String im_domain;


    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getBg_type() {
        return bg_type;
    }

    public void setBg_type(int bg_type) {
        this.bg_type = bg_type;
    }

    public WarnResp getShow_warn() {
        return show_warn;
    }

    public void setShow_warn(WarnResp show_warn) {
        this.show_warn = show_warn;
    }

    public int getOpen_friend_message() {
        return open_friend_message;
    }

    public void setOpen_friend_message(int open_friend_message) {
        this.open_friend_message = open_friend_message;
    }

    public List<String> getU_list() {
        return u_list;
    }

    public void setU_list(List<String> u_list) {
        this.u_list = u_list;
    }

    public List<String> getActive_domain() {
        return active_domain;
    }

    public void setActive_domain(List<String> active_domain) {
        this.active_domain = active_domain;
    }

    public List<String> getShield_list() {
        return shield_list;
    }

    public void setShield_list(List<String> shield_list) {
        this.shield_list = shield_list;
    }

    public List<String> getWhite_list() {
        return white_list;
    }

    public void setWhite_list(List<String> white_list) {
        this.white_list = white_list;
    }

    public String getFiles_url() {
        return files_url;
    }

    public void setFiles_url(String files_url) {
        this.files_url = files_url;
    }

    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public int getIs_tt_bid() {
        return is_tt_bid;
    }

    public void setIs_tt_bid(int is_tt_bid) {
        this.is_tt_bid = is_tt_bid;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public void setIs_ad(int is_ad) {
        this.is_ad = is_ad;
    }

    public int getIs_open_bd() {
        return is_open_bd;
    }

    public void setIs_open_bd(int is_open_bd) {
        this.is_open_bd = is_open_bd;
    }

    public int getIs_auth_login() {
        return is_auth_login;
    }

    public void setIs_auth_login(int is_auth_login) {
        this.is_auth_login = is_auth_login;
    }

    public String getApi_domain() {
        return api_domain;
    }

    public void setApi_domain(String api_domain) {
        this.api_domain = api_domain;
    }

    public String getApi_domain_by() {
        return api_domain_by;
    }

    public void setApi_domain_by(String api_domain_by) {
        this.api_domain_by = api_domain_by;
    }

    public String getH5_domain() {
        return h5_domain;
    }

    public void setH5_domain(String h5_domain) {
        this.h5_domain = h5_domain;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getIm_domain() {
        return im_domain;
    }

    public void setIm_domain(String im_domain) {
        this.im_domain = im_domain;
    }
}
