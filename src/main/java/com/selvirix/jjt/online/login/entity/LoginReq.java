/*
 * Holds the fields of the login, registration and password-reset requests. login_type selects
 * which of them apply. The device fields are filled from the running device when the object is
 * created, and setters can overwrite them. app_uuid is a name-based UUID built from the brand,
 * model and build fingerprint, so the same device build always yields the same value.
 */
package com.selvirix.jjt.online.login.entity;

import android.os.Build;

import com.selvirix.jjt.BuildConfig;

import java.util.UUID;

public class LoginReq {

    //登录方式：1 验证码 0 密码 5 快捷注册 6 重置密码
    private String login_type;
    private String tel;
    private String password;
    private String passwordAgain;
    //短信验证码
    private String code;
    //邀请码
    private String sv_code;
    private String wx_code;
    private String openid;
    private String unionid;
    //设备信息，默认取本机
    private String app_uuid = UUID.nameUUIDFromBytes((Build.BRAND + Build.MODEL + Build.FINGERPRINT).getBytes()).toString();
    /**
     * Holds the brand only; the model goes into mode.
     */
    private String device = Build.BRAND;
    /**
     * The release string with an "Android " prefix, for example "Android 10".
     */
    private String os = "Android " + Build.VERSION.RELEASE;
    /**
     * The app's versionName from the build configuration, not the OS version.
     */
    private String version = BuildConfig.VERSION_NAME;
    /**
     * The device model, such as the value shown in the phone's settings.
     */
    private String mode = Build.MODEL;

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordAgain() {
        return passwordAgain;
    }

    public void setPasswordAgain(String passwordAgain) {
        this.passwordAgain = passwordAgain;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSv_code() {
        return sv_code;
    }

    public void setSv_code(String sv_code) {
        this.sv_code = sv_code;
    }

    public String getWx_code() {
        return wx_code;
    }

    public void setWx_code(String wx_code) {
        this.wx_code = wx_code;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getApp_uuid() {
        return app_uuid;
    }

    /**
     * Replaces the identifier derived from the device build.
     */
    public void setApp_uuid(String app_uuid) {
        this.app_uuid = app_uuid;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
