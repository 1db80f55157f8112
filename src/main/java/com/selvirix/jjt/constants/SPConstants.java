/*
 * Central list of SharedPreferences key names used with SPUtils; each constant is only a key
 * string and holds no value itself. Writers and readers must use the same constant, since a stored
 * value is found only by the exact key text. Most keys equal their constant name, but some do not,
 * such as ACT_RECRUIT_TEAM_UID, stored as "ACT_RECRUIT_UID", so the stored key cannot always be
 * inferred from the field name. BaseConstants fills many of these keys from the domain, login and
 * user-info responses.
 */
package com.selvirix.jjt.constants;

public class SPConstants {

    //TOKEN
    public static final String TOKEN = "TOKEN";
    //用户信息
    public static final String USER_INFO = "USER_INFO";


    /**
     * Written at login from the userInfo name, the same value that NICK_NAME also receives.
     */
    public static final String LOGIN_NAME = "LOGIN_NAME";
    /**
     * Holds the top-level response id as a string and is written even when userInfo is absent.
     */
    public static final String ID = "ID";
    /**
     * Like the other userInfo fields written at login, its value is produced with String.valueOf.
     */
    public static final String BID = "BID";
    public static final String IS_PEOPLE_AUTH = "IS_PEOPLE_AUTH";
    public static final String IS_REAL = "IS_REAL";

    /**
     * Filled from the userInfo upic field at login.
     */
    public static final String AVATAR = "AVATAR";//头像
    /**
     * Receives the same name as LOGIN_NAME at login.
     */
    public static final String NICK_NAME = "NICK_NAME";//昵称

    public static final String SMILE_LIST = "SMILE_LIST";//表情包列表
    public static final String IS_CONNECT_CODE = "IS_CONNECT_CODE";
    //分享码
    public static final String YM_CODE = "YM_CODE";
    //手机号
    public static final String TEL = "TEL";

    /**
     * 获取域名参数
     */
    //获取到域名，域名是否有用
    public static final String IS_GET_DOMAIN = "IS_GET_DOMAIN";

    //公共参数
    public static final String SIGN_INFO = "SIGN_INFO";
    //api域名
    public static final String DOMAIN = "DOMAIN";
    //api域名(备用)
    public static final String DOMAIN_BY = "DOMAIN_BY";
    //H5地址
    public static final String H5_DOMAIN = "H5_DOMAIN";
    //文件地址
    public static final String FILES_URL = "FILES_URL";
    //下载地址
    public static final String LINK_URL = "LINK_URL";
    //域名信息
    public static final String DOMAIN_INFO = "DOMAIN_INFO";
    //版本更新
    public static final String VERSION_INFO = "VERSION_INFO";
    //socket地址
    public static final String IM_DOMAIN = "IM_DOMAIN";
    //在线客服 WEB
    public static final String CUSTOMER_URL = "CUSTOMER_URL";
    //socket全区sid
    public static final String SOCKET_SID = "SOCKET_SID";
    //socket全区密钥
    public static final String SOCKET_KEY = "SOCKET_KEY";
    //socket群组sid
    public static final String SOCKET_GROUP_SID = "SOCKET_GROUP_SID";
    //socket请求的地址
    public static final String DOMAIN_SOCKET = "DOMAIN_SOCKET";

    public static final String IS_DEVELOPER = "IS_DEVELOPER";

    /**
     * Home页面跳转
     */
    public static final String HOME_JUMP_FRAGMENT = "HOME_JUMP_FRAGMENT";

    /**
     * 登录
     */
    public static final String INVITE_CODE = "INVITE_CODE";

    //JPush Id
    public static final String JPUSH_ID = "JPUSH_ID";



    /**
     * 聊天新加入
     */
    public static final String IS_CHAT_BACK = "IS_CHAT_BACK";

    /**
     * 广告弹窗
     */
    //显示广告弹窗
    public static final String IS_SHOW_AD_DIALOG = "IS_SHOW_AD_DIALOG";
    //关闭商城广告弹窗
    public static final String IS_SHOW_SHOP_AD = "IS_SHOW_SHOP_AD";

    /**
     * Stored as the string "1" after login and "0" on logout or domain fallback, not as a boolean,
     * so comparisons must use those strings.
     */
    public static final String IS_CHANGE_ACCOUNT = "IS_CHANGE_ACCOUNT";//切换账号的时候使用

    public static final String NEW_PRO = "NEW_PRO";

    public static final String GROUP_SID_REMOVE = "GROUP_SID_REMOVE";

    public static final String GROUP_SID_READ = "GROUP_SID_READ";

    public static final String GROUP_HEAD_IMG = "GROUP_HEAD_IMG";

    public static final String GROUP_OPERATE = "GROUP_OPERATE";

    public static final String CHAT_SID = "CHAT_SID";

    public static final String CHAT_DETAIL_DELETE = "CHAT_DETAIL_DELETE";


    public static final String CHAT_DETAIL_ON_RESUME_FALSE = "CHAT_DETAIL_ON_RESUME_FALSE";
    //群聊天详情
    public static final String CHAT_GROUP_INFO = "CHAT_GROUP_INFO";

    public static final String CHAT_ADLIST = "CHAT_ADLIST";

    public static final String CHAT_CHOOSE = "CHAT_CHOOSE";

    //免打扰的列表
    public static final String DISTURB_LIST = "DISTURB_LIST";
    public static final String CHANGE_DISTURB = "CHANGE_DISTURB";

    public static final String SHOW_TIME_SETTING = "SHOW_TIME_SETTING";

    //是否进入回话详情
    public static final String IS_JUMP_DETAIL = "IS_JUMP_DETAIL";

    //进入系统消息的通信详情
    public static final String IS_JUMP_SYS_MSG_DETAIL = "IS_JUMP_SYS_MSG_DETAIL";

    public static final String DOMAIN_SHIELD_LIST = "DOMAIN_SHIELD_LIST";

    public static final String COIN_MONEY_INFO = "COIN_MONEY_INFO";
    public static final String COIN_TYPE = "COIN_TYPE";
    //最新的金额
    public static final String COIN_CURRENT = "COIN_CURRENT";

    /**
     * Boolean taken from the domain response; any non-zero is_auth_login stores true.
     */
    public static final String IS_AUTH_LOGIN = "IS_AUTH_LOGIN";

    /**
     * Overwritten from the user bean on every getMyInfoSuccess call.
     */
    public static final String ACT_URL = "ACT_URL";

    //是否刷新首页
    public static final String IS_REFRESH_INDEX = "IS_REFRESH_INDEX";
    //是否刷新首页，第二版的首页使用
    public static final String IS_REFRESH_INDEX_NEW = "IS_REFRESH_INDEX_NEW";

    //招募专员团队长Id
    public static final String ACT_RECRUIT_TEAM_ID = "ACT_RECRUIT_TEAM_ID";
    //招募专员团队长Uid
    public static final String ACT_RECRUIT_TEAM_UID = "ACT_RECRUIT_UID";

    /**
     * True when the user bean has a non-empty act_card_code, false for null or "".
     */
    public static final String IS_ACT_CARD_CODE = "IS_ACT_CARD_CODE";

    /**
     * True only when the user bean's is_bb equals exactly 1.
     */
    public static final String IS_BB = "IS_BB";
    //1 是禁发状态
    public static final String IS_FORBIDDEN_ALL = "IS_FORBIDDEN_ALL";

    //是否是后台
    public static final String IS_BACKGROUND = "IS_BACKGROUND";

    public static final String SERVICE_START_NUM = "SERVICE_START_NUM";

    public static final String IS_SHOW_FREE_ENV = "IS_SHOW_FREE_ENV";


    public static final String REWARD_COUNT = "REWARD_COUNT";//申请续期红点个数

    public static final String REWARD_COUNT_NEW = "REWARD_COUNT_NEW";//资源权益红点

    //换肤
    public static final String CHANGE_SKIN = "CHANGE_SKIN";


    public static final String WARN_ID_LIST = "WARN_ID_LIST";//预警id列表

    public static final String WARN_DATE = "WARN_DATE";//预警缓存时间

    //是否支持显示日志的输入
    public static final String IS_SHOW_LOG = "IS_SHOW_LOG";

    public static final String NATIVE_COUNT = "NATIVE_COUNT";

    //是否是自己手动发的消息
    public static final String IS_OWN_SEND_MSG = "IS_OWN_SEND_MSG";

    public static final String VIDEO_INSERT_PLAY = "VIDEO_INSERT_PLAY";

    //视频产业的首页刷新
    public static final String IS_NEED_REFRESH_VIDEO_HOMEPAGE = "IS_NEED_REFRESH_VIDEO_HOMEPAGE";

    /**
     * Boolean from the domain response; any non-zero open_friend_message stores true.
     */
    public static final String OPEN_FRIEND_MESSAGE = "OPEN_FRIEND_MESSAGE";

    /**
     * Unlike its neighbours, the stored key is camelCase and does not match the constant name.
     */
    public static final String DOWNLOAD_MALL_APP_URL = "downMallAppUrl";
    //预警弹窗信息
    public static final String WARN_INFO = "WARN_INFO";

    public static final String IS_NEW_COPY_TEXT = "IS_NEW_COPY_TEXT";

    /**
     * Any non-zero is_open_bd in the domain response stores true.
     */
    public static final String IS_OPEN_BD = "IS_OPEN_BD";

    //是否初始化了视频的adapter
    public static final String INIT_VIDEO_ADAPTER = "INIT_VIDEO_ADAPTER";

    //是否初次加载
    public static final String IS_FIRST_LOAD = "IS_FIRST_LOAD";

    public static final String IS_FIRST_LOAD_CHATFRAGMENT = "IS_FIRST_LOAD_CHATFRAGMENT";

    //是否为TT招商
    public static final String IS_TT_BID = "IS_TT_BID";

    //临时存储视频的id
    public static final String VID = "VID";

    public static final String SHOW_UPDATE_DIALOG = "SHOW_UPDATE_DIALOG";

    public static final String TRANSFER_MSG = "TRANSFER_MSG";

    public static final String KEY_HAS_GET_INSTALLPARAMS = "KEY_HAS_GET_INSTALLPARAMS";

    public static final String MANUAL_VIDEO = "MANUAL_VIDEO";
    public static final String COMPANY_VIDEO = "COMPANY_VIDEO";
    public static final String VIDEO_FINISH = "VIDEO_FINISH";

    //推送设置
    public static final String PUSH_SETTING = "PUSH_SETTING";

    public static final String IS_USER_INFO_REFRESH = "IS_USER_INFO_REFRESH";

    public static final String OTHER_ID = "OTHER_ID";

    public static final String SPLASH_COUNT = "SPLASH_COUNT";

}
