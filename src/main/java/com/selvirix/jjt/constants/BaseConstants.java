/*
 * Static helpers that write server responses and fallback values into SharedPreferences through
 * SPUtils, under the keys of SPConstants, and that open screens from banner, agreement and
 * settings actions. getDomainSuccess or one of the two fallback methods fills the API and H5
 * domains. jumpAgreeDeal later reads the H5 domain to build its URL, so a domain method must run
 * before an agreement page opens. getLoginSuccess stores the token first and then passes the user
 * object to getMyInfoSuccess, which reads that token back into the saved user JSON. logoutClearSp
 * blanks the session keys and flags the index page for refresh.
 */
package com.selvirix.jjt.constants;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvirix.jjt.R;
import com.selvirix.jjt.http.bean.entity.DomainResp;
import com.selvirix.jjt.http.bean.entity.LoginResp;
import com.selvirix.jjt.http.bean.entity.base.H5TypeUrl;
import com.selvirix.jjt.http.bean.entity.item.StringItem;
import com.selvirix.jjt.online.OHomeActivity;
import com.selvirix.jjt.online.SettingInfoActivity;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.h5.H5Bean;
import com.selvirix.jjt.online.h5.H5Constants;
import com.selvirix.jjt.online.h5.PayH5Activity;
import com.selvirix.jjt.util.DESUtil;
import com.selvirix.jjt.util.JumpActivityUtil;
import com.selvirix.jjt.util.SPUtils;
import com.selvirix.jjt.util.ToastUtils;
import com.selvirix.jjt.util.Tools;
import com.selvirix.jjt.util.lg;

import java.util.ArrayList;
import java.util.List;

public class BaseConstants {

    public static final int[] SIGN_ARRAY = new int[]{61, 30, 44, 1, 2, 50, 41, 63, 36, 40};

    public static boolean exit_to_back = false;

    public static int exit_time = 2000;

    //公共加密秘钥
    public static final String HEAD_SIGN = "YOUR_HEAD_SIGN";

    /**
     * Writes empty strings instead of removing the keys, so later readers get "" for the token and
     * user info. It also sets IS_REFRESH_INDEX and resets IS_CHANGE_ACCOUNT to "0", the value that
     * getLoginSuccess raises to "1".
     */
    public static void logoutClearSp() {
        SPUtils.put(BaseApps.getInstance(), SPConstants.TOKEN, "");
        SPUtils.put(BaseApps.getInstance(), SPConstants.USER_INFO, "");
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_REFRESH_INDEX, true);
        SPUtils.put(BaseApps.getInstance(), SPConstants.IS_CHANGE_ACCOUNT, "0");
    }

    /**
     * Encrypts the password with DES under the key returned by Tools.getRandomSign1, so the same
     * key is needed to reverse the result.
     */
    public static String getDESPsw(String psw){
        String desKey = Tools.getRandomSign1();
        return DESUtil.encrypt(desKey, psw);
    }

    /**
     * 默认域名
     */
    public static void initDomainFail() {
        // Writes fixed fallback API and H5 domains and stores false in IS_GET_DOMAIN, so readers
        // can tell these domains did not come from the server. Unlike getDomainFail, it leaves
        // FILES_URL unchanged.
        lg.d("BaseConstants initDomainFail");
        //H5默认域名
        SPUtils.put(BaseApps.getInstance(), SPConstants.H5_DOMAIN, "https://h5.app-one.example");
        //默认域名
        SPUtils.put(BaseApps.getInstance(), SPConstants.DOMAIN, "http://203.0.113.10:9003");
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_GET_DOMAIN, false);
        SPUtils.put(BaseApps.getInstance(), SPConstants.IS_CHANGE_ACCOUNT, "0");
    }

    /**
     * 跳转到协议地址
     */
    public static void jumpAgreeDeal(Activity context, int type) {
        // Type 1 selects the user agreement and type 2 the privacy policy. For any other type
        // h5Bean stays null, and the serialized null is passed as the extra.
        H5Bean h5Bean = null;
        if (1 == type) {
            // Appending "&v=" plus the current time in milliseconds makes each call produce a
            // distinct URL.
            h5Bean = new H5Bean(SPUtils.get(BaseApps.getInstance(), SPConstants.H5_DOMAIN) + H5Constants.EXTRA_REGISTER_1 + "&v=" +System.currentTimeMillis(), "用户协议");
        } else if (2 == type) {
            h5Bean = new H5Bean(SPUtils.get(BaseApps.getInstance(), SPConstants.H5_DOMAIN) + H5Constants.EXTRA_YINSI_1 + "&v=" +System.currentTimeMillis(), "隐私政策");
        }
        JumpActivityUtil.startActivityNoFinishExtra(context, PayH5Activity.class, H5Constants.EXTRA_JUMP_H5, JSON.toJSONString(h5Bean));
    }

    /**
     * 获取域名成功后保存数据
     */
    public static void getDomainSuccess(String result) {
        // Parses the whole response into DomainResp. The fields are then copied one by one into
        // separate keys.
        DomainResp bean = JSONObject.parseObject(result, DomainResp.class);

        // The raw JSON is also kept under DOMAIN_INFO. Of the writes below, CUSTOMER_URL and
        // IM_DOMAIN both take getIm_domain, so after this call they always hold the same value.
        SPUtils.put(BaseApps.getInstance(),SPConstants.DOMAIN_INFO, result);

        //api域名
        SPUtils.put(BaseApps.getInstance(), SPConstants.DOMAIN, bean.getDomain());
        //H5域名
        SPUtils.put(BaseApps.getInstance(), SPConstants.H5_DOMAIN, bean.getH5_domain());
        //在线客服URL地址
        SPUtils.put(BaseApps.getInstance(), SPConstants.CUSTOMER_URL, bean.getIm_domain());
        //静态资源地址
        SPUtils.put(BaseApps.getInstance(), SPConstants.FILES_URL, bean.getFiles_url());
        //下载地址
        SPUtils.put(BaseApps.getInstance(), SPConstants.LINK_URL, bean.getLink_url());
        //socket地址
        SPUtils.put(BaseApps.getInstance(), SPConstants.IM_DOMAIN, bean.getIm_domain());

        // Integer flags from the response become booleans here: any non-zero value counts as true,
        // so 2 stores true and 0 stores false.
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_AUTH_LOGIN,bean.getIs_auth_login() != 0);

        // Marks the domains as server-provided, the opposite of the false that both fallback
        // methods store.
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_GET_DOMAIN, true);

        //是否为TT招商
        SPUtils.putInt(BaseApps.getInstance(), SPConstants.IS_TT_BID, bean.getIs_tt_bid());

        //换肤
        SPUtils.putInt(BaseApps.getInstance(),SPConstants.CHANGE_SKIN,bean.getBg_type());

        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.OPEN_FRIEND_MESSAGE, bean.getOpen_friend_message() != 0);
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_GET_DOMAIN, true);
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_OPEN_BD, bean.getIs_open_bd() != 0);

        //是否开启日志
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_SHOW_LOG, bean.getDebug() != 0);

        // WARN_INFO is written only when the response carries show_warn; otherwise the previously
        // stored warning stays in place.
        if (bean.getShow_warn() != null){
            //预警弹窗信息
            SPUtils.put(BaseApps.getInstance(), SPConstants.WARN_INFO, JSON.toJSONString(bean.getShow_warn()));
        }

    }

    /**
     * 获取我的页面列表
     */
    public static List<StringItem> getQMineList(){
        // Builds a new list on every call. The first constructor argument of each item is 1 or 4,
        // paired with an icon and a label.
        List<StringItem> itemList = new ArrayList<>();
        itemList.add(new StringItem(1,R.mipmap.ic_q_m_five,"意见反馈"));
        itemList.add(new StringItem(4,R.mipmap.ic_q_m_four,"关于我们"));
        return itemList;
    }

    public static void jumpAct(Activity context, H5Bean bean){
        // Serializes the bean to JSON and passes it to PayH5Activity under EXTRA_JUMP_H5, the same
        // extra that jumpAgreeDeal uses.
        JumpActivityUtil.startActivityNoFinishExtra(context, PayH5Activity.class, H5Constants.EXTRA_JUMP_H5, JSON.toJSONString(bean));
    }

    /**
     * 首页Banner跳转使用
     */
    public static void bannerIndexJump(Activity activity, H5TypeUrl bean) {
        // A null or empty open_type does nothing. Any value other than app, webview or develop
        // also falls through the switch with no effect.
        if (!TextUtils.isEmpty(bean.getOpen_type())){
            switch (bean.getOpen_type()){
                case "app":
                    // index, task, notice and mine map to tabs 1 to 4; for example, notice gives
                    // 3. The starting value of 1 is overwritten in every matched case.
                    int tabPosition = 1;
                    String url = bean.getOpen_url();
                    if ("index".equals(url) || "task".equals(url) || "notice".equals(url) || "mine".equals(url)) {

                        if ("index".equals(url)){
                            tabPosition = 1;
                        }else if ("task".equals(url)){
                            tabPosition = 2;
                        }else if ("notice".equals(url)){
                            tabPosition = 3;
                        }else if ("mine".equals(url)){
                            tabPosition = 4;
                        }
                        // For these four values the activity must be an OHomeActivity, because it
                        // is cast in order to call refreshTabView.
                        if (activity != null && !activity.isFinishing()) {
                            ((OHomeActivity) activity).refreshTabView(tabPosition);
                        }
                    } else if ("setting".equals(url)) {
                        // setting opens SettingInfoActivity with request code 10003, which reaches
                        // the caller's result handler. Any other app url does nothing.
                        JumpActivityUtil.startActivityForResult(activity, SettingInfoActivity.class, 10003);
                    }
                    break;
                case "webview":
                    // webview needs a non-empty open_url. The banner name is passed as the bean's
                    // second value, where jumpAgreeDeal passes its page label.
                    if (!TextUtils.isEmpty(bean.getOpen_url())){
                        jumpAct(activity,new H5Bean(bean.getOpen_url(), bean.getName()));
                    }
                    break;
                case "develop":
                    ToastUtils.show(activity,"未开放，敬请期待…");
                    break;

            }
        }
    }

    /**
     * 获取域名失败
     */
    public static void getDomainFail() {
        // Follows the same fallback pattern as initDomainFail but with a different domain pair,
        // and it also sets FILES_URL.
        lg.d("BaseConstants getDomainFail");
        //H5默认域名
        SPUtils.put(BaseApps.getInstance(), SPConstants.H5_DOMAIN, "http://site-two.example");
        //默认域名
        SPUtils.put(BaseApps.getInstance(), SPConstants.DOMAIN, "http://dapi.site-two.example");
        //静态资源地址
        SPUtils.put(BaseApps.getInstance(), SPConstants.FILES_URL, "http://site-two.example/pages/mine/archives");

        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_GET_DOMAIN, false);
        SPUtils.put(BaseApps.getInstance(), SPConstants.IS_CHANGE_ACCOUNT, "0");
    }

    /**
     * 登录成功
     */
    public static void getLoginSuccess(String result) {
        // The token is written before getMyInfoSuccess runs, because that method reads TOKEN back
        // from preferences into the saved user object.
        LoginResp loginBean = JSONObject.parseObject(result, LoginResp.class);

        //token
        SPUtils.put(BaseApps.getInstance(), SPConstants.TOKEN, loginBean.getToken());
        if (loginBean.getUserInfo() != null) {
            SPUtils.put(BaseApps.getInstance(), SPConstants.LOGIN_NAME, loginBean.getUserInfo().getName());
        }
        // ID comes from the top-level response, not from userInfo, so it is stored even when
        // userInfo is null.
        SPUtils.put(BaseApps.getInstance(), SPConstants.ID, String.valueOf(loginBean.getId()));
        if (loginBean.getUserInfo() != null) {
            // String.valueOf turns a null object field into the text "null" rather than an empty
            // value.
            SPUtils.put(BaseApps.getInstance(), SPConstants.BID, String.valueOf(loginBean.getUserInfo().getBid()));
            SPUtils.put(BaseApps.getInstance(), SPConstants.AVATAR, String.valueOf(loginBean.getUserInfo().getUpic()));
            SPUtils.put(BaseApps.getInstance(), SPConstants.NICK_NAME, String.valueOf(loginBean.getUserInfo().getName()));
            SPUtils.put(BaseApps.getInstance(), SPConstants.YM_CODE, String.valueOf(loginBean.getUserInfo().getYm_code()));
            SPUtils.put(BaseApps.getInstance(), SPConstants.TEL, String.valueOf(loginBean.getUserInfo().getTel()));
        }
        // Stored as the string "1". logoutClearSp and both domain-failure methods reset it to "0".
        SPUtils.put(BaseApps.getInstance(), SPConstants.IS_CHANGE_ACCOUNT, "1");

        if (loginBean.getUserInfo() != null) {
            // Reserializes userInfo so that getMyInfoSuccess can parse it the same way it parses a
            // standalone user-info response.
            getMyInfoSuccess(JSON.toJSONString(loginBean.getUserInfo()));
        }
    }

    /**
     * 获取用户信息成功后刷新数据
     */
    public static void getMyInfoSuccess(String result) {

        LoginResp.UserInfoDTO bean = JSONObject.parseObject(result, LoginResp.UserInfoDTO.class);
        // Copies the stored token into the user bean so that the USER_INFO JSON written below
        // carries it.
        bean.setToken(SPUtils.get(BaseApps.getInstance(), SPConstants.TOKEN));

        //1 是禁发状态
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_FORBIDDEN_ALL,1 == bean.getIs_forbidden());
        // Only an exact 1 counts as true here, unlike the non-zero checks in getDomainSuccess; a
        // value of 2 stores false.
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_BB,1 == bean.getIs_bb());

        //用户信息
        SPUtils.put(BaseApps.getInstance(), SPConstants.USER_INFO, JSON.toJSONString(bean));
        SPUtils.put(BaseApps.getInstance(), SPConstants.ACT_URL, bean.getAct_url());
        // True only for a non-empty act_card_code; both null and "" give false.
        SPUtils.putBoolean(BaseApps.getInstance(), SPConstants.IS_ACT_CARD_CODE, bean.getAct_card_code() != null && !TextUtils.isEmpty(bean.getAct_card_code()));

    }

    public static void doJumpIcp(Activity context) {
        // Opens the ICP filing site through an implicit ACTION_VIEW intent. If no app can handle
        // it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
        context.startActivity(intent);
    }

}
