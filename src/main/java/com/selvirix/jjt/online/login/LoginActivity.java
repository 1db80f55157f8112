/*
 * Drives a phone-number sign-in screen with four modes held in loginType: 1 is SMS-code login, 0
 * is password login, 5 is quick registration and 6 is password reset. refreshLoginType shows the
 * rows for the current mode, isValid applies that mode's input rules, and the submit branch of
 * onClick fills a LoginReq from the same mode. Requesting a code starts a 60-second countdown
 * whose ticks reach the resend label through mHandler, and the server's is_reg reply can switch
 * the screen between modes 1 and 5. A successful login either opens the phone-binding screen
 * (request 1001) or stores the response and moves to the home screen. Every edit to the watched
 * fields, and every toggle of the agreement checkbox, re-runs isValid silently to recolour the
 * submit button.
 */
package com.selvirix.jjt.online.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.selvirix.jjt.R;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.constants.SPConstants;
import com.selvirix.jjt.http.bean.entity.LoginResp;
import com.selvirix.jjt.http.bean.net.LoginHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.listener.IOnCountDownTimerListener;
import com.selvirix.jjt.online.OHomeActivity;
import com.selvirix.jjt.online.base.BaseApps;
import com.selvirix.jjt.online.base.SuperActivity;
import com.selvirix.jjt.online.login.entity.LoginReq;
import com.selvirix.jjt.util.AndroidBarUtils;
import com.selvirix.jjt.util.CodeCountDownTimerUtil;
import com.selvirix.jjt.util.DisplayUtils;
import com.selvirix.jjt.util.JumpActivityUtil;
import com.selvirix.jjt.util.KeyboardUtil;
import com.selvirix.jjt.util.MobileValidUtil;
import com.selvirix.jjt.util.SPUtils;
import com.selvirix.jjt.util.StatusBarUtils;
import com.selvirix.jjt.util.VersionUtil;
import com.selvirix.jjt.util.ViewUtils;
import com.selvirix.jjt.util.lg;
import com.zrq.spanbuilder.Spans;

import java.util.HashMap;

public class LoginActivity extends SuperActivity implements TextWatcher {

    /**
     * When non-empty this is copied into the request's sv_code before the mode fields are set. In
     * quick-register mode the invite text then overwrites it.
     */
    private String ym_code;
    private String mWxcode;
    private HashMap<String, String> mInstall_params;

    @Override
    protected int getContentResId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_psw)
    LinearLayout llPsw;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_code_psw)
    TextView tvCodePsw;
    @BindView(R.id.tv_psw)
    TextView tvPsw;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.ll_else)
    LinearLayout llElse;
    @BindView(R.id.tv_get_code_login_again)
    TextView tvGetCodeAgain;

    @BindView(R.id.ll_get_code)
    LinearLayout llGetCode;
    @BindView(R.id.tv_user_deal)
    TextView tvUserDeal;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.tv_psw_text)
    TextView tvPswText;
    @BindView(R.id.ll_tv_psw)
    LinearLayout llTvPsw;
    @BindView(R.id.ll_psw_again)
    LinearLayout llPswAgain;
    @BindView(R.id.et_psw_again)
    EditText etPswAgain;
    @BindView(R.id.iv_show_again)
    ImageView ivShowAgain;
    @BindView(R.id.ll_show_again)
    LinearLayout llShowAgain;
    @BindView(R.id.et_invite)
    EditText etInvite;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_check)
    TextView tvCheck;

    /**
     * Rebuilt on each submit that passes validation. doLoginHttp and doBackPswHttp then send it,
     * and it is serialised to JSON for the binding screen.
     */
    private LoginReq req;

    /**
     * Updates the resend row on behalf of the timer callbacks. what 0 carries the seconds left as
     * a String in obj and disables the row; for example, onTick(42) shows "42 秒" in grey. what 1
     * restores "重新获取" in blue and re-enables the row.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://倒计时
                    String timerNum = (String) msg.obj;
                    tvGetCodeAgain.setText(timerNum + " 秒");
                    tvGetCodeAgain.setTextColor(getResources().getColor(R.color.c_999999));
                    llGetCode.setEnabled(false);
                    break;
                case 1://倒计时结束，可重新获取
                    tvGetCodeAgain.setText("重新获取");
                    tvGetCodeAgain.setTextColor(getResources().getColor(R.color.c_0079FF));
                    llGetCode.setEnabled(true);
                    break;
            }
        }
    };
    private CodeCountDownTimerUtil mCodeTimer;
    /**
     * Set true on every tick and false on finish, but only while isClose is false.
     */
    private boolean isShowTimer = false;
    private boolean isClose = false;
    /**
     * Mirrors the agreement checkbox. isValid requires it in modes 0, 1 and 5, but not in reset
     * mode 6.
     */
    private boolean isCheck;

    /**
     * initTimer must run before any tap on the get-code row, because onClick calls
     * mCodeTimer.startCodeTimer with no null check. initListener registers the text watchers that
     * refreshLoginType then triggers when it clears the password field.
     */
    @Override
    protected void initEvent() {
        ViewUtils.setImmersionStateMode(this);
        AndroidBarUtils.setTranslucent(this);
        StatusBarUtils.darkMode(this, false);

        initListener();
        initTimer();

        // The field's initializer says 0, but the screen always opens in code-login mode. Because
        // isNewReg is false here, refreshLoginType does not redirect to mode 5.
        loginType = 1;
        //1验证码登录
        //0密码登录
        //5快捷登录
        //6忘记密码
        isNewReg = false;
        refreshLoginType();
        setCheckStr();
    }


    private void initTimer() {
        // Counts down from 60. Views are never touched here; each tick or finish is posted to
        // mHandler as message 0 or 1.
        mCodeTimer = new CodeCountDownTimerUtil(60, new IOnCountDownTimerListener() {
            @Override
            public void onTick(long secondsLeft) {
                lg.e("LoginAc", "onTick ");
                isShowTimer = true;
                if (!isClose) {
                    Message m = new Message();
                    m.what = 0;
                    m.obj = String.valueOf(secondsLeft);
                    mHandler.sendMessage(m);
                }
            }

            @Override
            public void onFinish() {
                lg.e("LoginAc", "onFinish ");
                if (!isClose) {
                    isShowTimer = false;
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * The same activity is the click listener for the toggle, code, submit, mode and agreement
     * views. It is also the TextWatcher for the phone, password, confirm-password and code fields;
     * the invite field has no watcher, so editing it does not recolour the button.
     */
    private void initListener() {
        tvVersion.setText(VersionUtil.getVersion(BaseApps.getInstance()));
        llShow.setOnClickListener(this);
        llShowAgain.setOnClickListener(this);
        llGetCode.setOnClickListener(this);
        tv.setOnClickListener(this);
        tvCodePsw.setOnClickListener(this);
        tvPsw.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps the phone number at 11 characters. The passwords below are capped at 16, which
        // together with isValid's minimum of 6 gives the 6–16 range named in its messages.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhone.addTextChangedListener(this);
        etPsw.addTextChangedListener(this);
        etPswAgain.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPsw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etPswAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPswAgain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        tvVersion.setText("版本号：V" + VersionUtil.getVersion(LoginActivity.this));

        tvUserDeal.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isCheck must be assigned before isValid(false) runs, because isValid reads it.
                // The button is highlighted only when the box is checked and the inputs pass.
                isCheck = isChecked;
                if (isCheck) {
                    if (isValid(false)) {
                        tv.setBackgroundResource(R.drawable.gradient_radius5dp_blue_blue_press);
                    } else {
                        tv.setBackgroundResource(R.drawable.gradient_radius5dp_blue_unpress);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.gradient_radius5dp_blue_unpress);
                }
            }
        });
        // Both password fields start masked, which matches the false defaults of isShowPassword
        // and isShowPasswordAgain.
        etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPswAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Builds the agreement sentence into tvCheck from grey plain text and two red clickable spans.
     * Argument 1 of jumpAgreeDeal opens the user agreement and 2 opens the privacy policy, the
     * same values the tvUserDeal and tvPrivacyPolicy clicks use. The updateDrawState overrides
     * keep each link red and drop the default underline.
     */
    public void setCheckStr() {
        Spans.Builder builder = Spans.builder();
        builder.text("我已阅读并同意").color(Color.parseColor("#666666"));
        builder.text("《用户协议》").color(Color.parseColor("#E51C20")).click(tvCheck, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BaseConstants.jumpAgreeDeal(LoginActivity.this, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#E51C20"));    //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        });
        builder.text("和").color(Color.parseColor("#666666"));
        builder.text("《隐私政策》").color(Color.parseColor("#E51C20")).click(tvCheck, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BaseConstants.jumpAgreeDeal(LoginActivity.this, 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#E51C20"));    //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        });
        tvCheck.setText(builder.build());
    }

    private boolean isNewReg;
    private String etCodeStr;

    /**
     * Cancels the countdown so no tick keeps posting to mHandler after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mCodeTimer) {
            mCodeTimer.cancelCodeTimer();
            mCodeTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            // The phone is checked on its own here, without isValid, so a code can be requested
            // before the other fields are filled. The timer starts before the request is sent, so
            // the countdown runs whatever the request's outcome.
            case R.id.ll_get_code:
                refreshEtText();
                if (TextUtils.isEmpty(etPhoneStr) || !MobileValidUtil.isChinaPhoneLegal(etPhoneStr)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                mCodeTimer.startCodeTimer();
                doCodeHttp(etPhoneStr);
                break;
            case R.id.tv:
                KeyboardUtil.hintKeyBoard(LoginActivity.this);
                // isValid(true) also calls refreshEtText, so the et*Str fields read below reflect
                // the current input. On failure it has already shown a toast.
                if (isValid(true)) {
                    req = new LoginReq();
                    req.setTel(etPhoneStr);
                    if (!TextUtils.isEmpty(ym_code)) {
                        req.setSv_code(ym_code);
                    }
                    if (1 == loginType) {//验证码登录
                        req.setCode(etCodeStr);
                    } else if (0 == loginType) {//密码登录
                        req.setPassword(etPswStr);
                    } else if (5 == loginType) {//快捷登录
                        req.setSv_code(etInviteStr);
                        req.setCode(etCodeStr);
                        req.setPassword(etPswStr);
                    } else if (6 == loginType) {//忘记密码
                        req.setCode(etCodeStr);
                        req.setPassword(etPswStr);
                        req.setPasswordAgain(etPswStrAgain);
                    }
                    //   | 1：手机验证码登录 | 0：账号密码登录 |  6:重置密码 | 5:快捷登录  |
                    req.setLogin_type(String.valueOf(loginType));
                    // Reset mode goes to the password-reset call; every other mode logs in with
                    // the same request.
                    if (6 == loginType) {
                        doBackPswHttp();
                    } else {
                        doLoginHttp();
                    }
                }
                break;
            case R.id.tv_forget:
                loginType = 6;
                refreshLoginType();
                break;
            case R.id.tv_psw:
                loginType = 0;
                refreshLoginType();
                break;
            case R.id.tv_code_psw:
                // Toggles between code-based and password-based entry: modes 1 and 5 go to 0, and
                // modes 0 and 6 go to 1. Going to 1 while isNewReg is true lands in mode 5,
                // because refreshLoginType redirects.
                if (1 == loginType || 5 == loginType) {
                    loginType = 0;
                } else {
                    loginType = 1;
                }
                refreshLoginType();
                break;
            case R.id.tv_user_deal:
                BaseConstants.jumpAgreeDeal(LoginActivity.this, 1);
                break;
            case R.id.tv_privacy_policy:
                BaseConstants.jumpAgreeDeal(LoginActivity.this, 2);
                break;
            case R.id.ll_show:
                openOrClosePsw();
                break;
            case R.id.ll_show_again:
                openOrClosePswAgain();
                break;
        }
    }

    /**
     * 1: SMS-code login, 0: password login, 6: password reset, 5: quick registration. The value
     * chosen here drives refreshLoginType, isValid, the request fields and the endpoint.
     */
    private int loginType = 0;//1：手机验证码登录  0：账号密码登录 6:重置密码 5:快捷登录

    /**
     * Resets the parts most modes share first: it hides the invite row and tvNew and sets the
     * submit button's top margin to 35dp. The branch for the current mode then sets its own rows.
     * Clearing etPsw in modes 0, 5 and 6 fires afterTextChanged, which recolours the button.
     */
    private void refreshLoginType() {
        llInvite.setVisibility(View.GONE);
        tvNew.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutPara = (LinearLayout.LayoutParams) tv.getLayoutParams();
        layoutPara.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), 35f);
        if (loginType == 0) {//登录
            tvTitle.setText("登录");
            tv.setText(getString(R.string.login_psw));
            llElse.setVisibility(View.VISIBLE);
            tvCodePsw.setVisibility(View.VISIBLE);
            tvCodePsw.setText("验证码登录");
            tvForget.setVisibility(View.VISIBLE);

            llPsw.setVisibility(View.VISIBLE);
            llTvPsw.setVisibility(View.VISIBLE);
            tvPswText.setText("密码");
            etPsw.setText("");
            etPsw.setHint("请输入密码");
            llShow.setVisibility(View.GONE);
            llPswAgain.setVisibility(View.GONE);
            llCode.setVisibility(View.GONE);
            tvPsw.setVisibility(View.GONE);
            llDeal.setVisibility(View.GONE);
        } else if (1 == loginType) {//验证码登录
            tvTitle.setText("登录");
            llCode.setVisibility(View.VISIBLE);
            tv.setText(getString(R.string.login_code));
            llElse.setVisibility(View.VISIBLE);
            tvCodePsw.setVisibility(View.VISIBLE);
            tvCodePsw.setText("密码登录");
            tvForget.setVisibility(View.VISIBLE);
            llPswAgain.setVisibility(View.GONE);
            llPsw.setVisibility(View.GONE);
            tvPsw.setVisibility(View.GONE);
            llDeal.setVisibility(View.GONE);

            // In mode 1 with an unregistered number, this switches to mode 5 and calls
            // refreshLoginType again. The recursion ends after one step because the mode-5 branch
            // does not redirect.
            if (isNewReg) {
                loginType = 5;
                refreshLoginType();
            }

        } else if (5 == loginType) {//快捷登录（新用户）
            tvTitle.setText("注册");
            llCode.setVisibility(View.VISIBLE);
            tv.setText("同意协议并注册");
            llPsw.setVisibility(View.VISIBLE);
            llTvPsw.setVisibility(View.GONE);//密码text
            llDeal.setVisibility(View.VISIBLE);
            llShow.setVisibility(View.VISIBLE);//密码显示
            tvCodePsw.setVisibility(View.VISIBLE);
            tvCodePsw.setText("密码登录");
            etPsw.setText("");
            etPsw.setHint("请输入密码");
            llInvite.setVisibility(View.VISIBLE);

            llPswAgain.setVisibility(View.GONE);
            llElse.setVisibility(View.VISIBLE);
            tvForget.setVisibility(View.VISIBLE);
            tvNew.setVisibility(View.VISIBLE);
            // Only quick-register mode shrinks the button's top margin, to 10dp. The margin is
            // applied once, after the branches.
            layoutPara.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), 10f);

        } else if (6 == loginType) {//忘记密码
            tvTitle.setText("找回密码");
            llCode.setVisibility(View.VISIBLE);
            tv.setText("确定");
            llPsw.setVisibility(View.VISIBLE);
            llPswAgain.setVisibility(View.VISIBLE);
            llShow.setVisibility(View.VISIBLE);
            llTvPsw.setVisibility(View.VISIBLE);
            tvPswText.setText("新密码");
            llElse.setVisibility(View.VISIBLE);
            tvCodePsw.setVisibility(View.VISIBLE);
            tvCodePsw.setText("验证码登录");
            tvPsw.setVisibility(View.VISIBLE);
            etPsw.setText("");
            etPsw.setHint("请输入密码");
            etCode.setFocusable(true);
            tvForget.setVisibility(View.GONE);
            llDeal.setVisibility(View.GONE);
        }
        tv.setLayoutParams(layoutPara);
        // Modes 0 and 1 hide the agreement row inside their branches, but this step shows it
        // again. As a result, only reset mode 6 ends up without it.
        if (0 == loginType || 1 == loginType) {
            llDeal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the code request and then reads is_reg and msg from the JSON reply. The mode changes
     * only when the screen is in mode 1 or 5; password and reset modes keep their mode. For
     * example, in mode 1 a reply with is_reg 0 sets isNewReg and switches to the registration
     * view, while any other value returns to mode 1. The server's msg is shown in both cases.
     */
    private void doCodeHttp(String etPhoneStr) {
        if (isFinishing()) {
            return;
        }
        LoginHttp.getInstance().doSendMsg(LoginActivity.this, etPhoneStr, new IHttpListener() {
            @Override
            public void onSuccess(String object) {
                JSONObject jsonObject = JSONObject.parseObject(object);
                Integer is_reg = jsonObject.getInteger("is_reg");
                String msg = jsonObject.getString("msg");
                if (1 == loginType || 5 == loginType) {
                    isNewReg = (is_reg == 0);
                    if (is_reg == 0) {//未注册，自动转为快捷登录
                        loginType = 5;
                        refreshLoginType();
                    } else {//已注册，转为验证码登录
                        loginType = 1;
                        refreshLoginType();
                    }
                }
                showToast(msg);
            }

            @Override
            public void onError(String errMsg) {
                showToast(errMsg);
            }
        });
    }

    private void doLoginHttp() {
        if (isFinishing()) {
            return;
        }
        // The dialog is dismissed in both callbacks, before the isFinishing check, so it is closed
        // even if the screen is finishing.
        showProgressDialog("正在登录");
        LoginHttp.getInstance().doLogin(LoginActivity.this, req, new IHttpListener() {
            @Override
            public void onSuccess(String object) {
                dismissProgressDialog();
                if (isFinishing()) {
                    return;
                }

                LoginResp loginResp = JSONObject.parseObject(object, LoginResp.class);
                // An is_bind of 0 opens the binding screen with the serialised request under
                // "loginInfo" and request code 1001. onActivityResult completes the login from
                // that screen's result.
                if (loginResp.getIs_bind() == 0) {
                    loginResp.getUserInfo();
                    startActivityForResult(new Intent(LoginActivity.this, LoginBindPhoneActivity.class).putExtra("loginInfo", JSONObject.toJSONString(req)), 1001);
                } else {//已绑定，跳入主页
                    doSuccessLogin(object);
                }
            }

            @Override
            public void onError(String errMsg) {
                dismissProgressDialog();
                // An error message equal to "999" is not shown as a toast; any other error is.
                if (!"999".equals(errMsg)) {
                    showToast(errMsg);
                }
            }
        });
    }


    private void doBackPswHttp() {
        if (isFinishing()) {
            return;
        }
        // On success the screen returns to password-login mode, which clears the password field.
        // No toast is shown on success, while errors are shown.
        LoginHttp.getInstance().doBackPsw(LoginActivity.this, req, new IHttpListener() {
            @Override
            public void onSuccess(String object) {
                if (isFinishing()) {
                    return;
                }
                loginType = 0;//登录
                refreshLoginType();
            }

            @Override
            public void onError(String errMsg) {
                showToast(errMsg);
            }
        });
    }

    /**
     * Clears the stored invite code and passes the raw response to BaseConstants.getLoginSuccess.
     * It then starts the home screen through startActivityFinish, so the home screen receives the
     * login only after it has been recorded.
     */
    private void doSuccessLogin(String object) {
        if (isFinishing()) {
            return;
        }
        SPUtils.put(BaseApps.getInstance(), SPConstants.INVITE_CODE, "");
        BaseConstants.getLoginSuccess(object);

        JumpActivityUtil.startActivityFinish(this, OHomeActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login completes only for request 1001 with RESULT_OK and a non-empty successStr extra.
        // Any other result leaves the user on this screen in its current mode.
        if (1001 == requestCode && RESULT_OK == resultCode) {
            if (data != null) {
                String successStr = data.getStringExtra("successStr");
                if (isFinishing()) {
                    return;
                }
                if (!TextUtils.isEmpty(successStr)) {
                    doSuccessLogin(successStr);
                }
            }
        }
    }


    /**
     * When true, the field shows plain text and the eye icon shows the close image.
     */
    private boolean isShowPassword;//默认false，不展示
    private boolean isShowPasswordAgain;//默认false，不展示

    /**
     * Flips the flag and the icon every time, but changes the field's transformation only when the
     * trimmed text is non-empty. The cursor is moved to the end of the trimmed length; for
     * example, "abc1234 " puts it at 7, which never exceeds the real length.
     */
    private void openOrClosePsw() {
        isShowPassword = !isShowPassword;
        String etString = etPsw.getText().toString().trim();
        if (isShowPassword) {//展示
            if (!TextUtils.isEmpty(etString)) {
                etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                etPsw.setSelection(etString.length());//保持光标（必须该处2个一起，否则会闪烁一下）
            }
            ivShow.setImageResource(R.mipmap.ic_login_s_close);
        } else {
            if (!TextUtils.isEmpty(etString)) {
                etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                etPsw.setSelection(etString.length());//保持光标（必须该处2个一起，否则会闪烁一下）
            }
            ivShow.setImageResource(R.mipmap.ic_login_s_open);
        }
    }
     private void openOrClosePswAgain() {
        isShowPasswordAgain = !isShowPasswordAgain;
        String etString = etPswAgain.getText().toString().trim();
        if (isShowPasswordAgain) {//展示
            if (!TextUtils.isEmpty(etString)) {
                etPswAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
                etPswAgain.setSelection(etString.length());//保持光标（必须该处2个一起，否则会闪烁一下）
            }
            ivShowAgain.setImageResource(R.mipmap.ic_login_s_close);
        } else {
            if (!TextUtils.isEmpty(etString)) {
                etPswAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
                etPswAgain.setSelection(etString.length());//保持光标（必须该处2个一起，否则会闪烁一下）
            }
            ivShowAgain.setImageResource(R.mipmap.ic_login_s_open);
        }
    }
    private String etPhoneStr;
    private String etPswStr;
    private String etPswStrAgain;
    private String etInviteStr;

    /**
     * Takes trimmed snapshots of all five inputs. isValid and the submit branch read these fields
     * rather than the views, so this must run before either one reads them.
     */
    private void refreshEtText() {
        etPhoneStr = etPhone.getText().toString().trim();
        etPswStr = etPsw.getText().toString().trim();
        etPswStrAgain = etPswAgain.getText().toString().trim();
        etCodeStr = etCode.getText().toString().trim();
        etInviteStr = etInvite.getText().toString().trim();
    }

    /**
     * Checks the phone number first, then applies the rules for the current mode and returns false
     * at the first failure. A toast is shown only when isTip is true, so the silent
     * button-colouring calls share these exact rules. For example, in mode 0 with a valid phone
     * and the password "abc12", the length 5 fails the minimum of 6 and the result is false. Any
     * mode not listed passes once the phone number is valid.
     */
    private boolean isValid(boolean isTip) {
        refreshEtText();
        if (TextUtils.isEmpty(etPhoneStr)) {
            if (isTip) {
                showToast("请输入账号");
            }
            return false;
        }
        if (!MobileValidUtil.isChinaPhoneLegal(etPhoneStr)) {
            if (isTip) {
                showToast("请输入正确的手机号");
            }
            return false;
        }


        if (1 == loginType) {//验证码登录
            if (TextUtils.isEmpty(etCodeStr)) {
                if (isTip) {
                    showToast("请输入验证码");
                }
                return false;
            }
            // A code shorter than 4 characters is rejected; no upper bound is checked here.
            if (!TextUtils.isEmpty(etCodeStr) && etCodeStr.length() < 4) {
                if (isTip) {
                    showToast("请输入正确的验证码");
                }
                return false;
            }
            if (!isCheck) {
                if (isTip) {
                    showToast("请先阅读并同意协议");
                }
                return false;
            }
        } else if (0 == loginType) {//密码登录
            if (TextUtils.isEmpty(etPswStr)) {
                if (isTip) {
                    showToast("请输入密码");
                }
                return false;
            }
            if (!TextUtils.isEmpty(etPswStr) && etPswStr.length() < 6) {
                if (isTip) {
                    showToast("请输入6-16位密码");
                }
                return false;
            }
            if (!isCheck) {
                if (isTip) {
                    showToast("请先阅读并同意协议");
                }
                return false;
            }
            //快捷登录（新用户）
        } else if (5 == loginType) {//快捷登录
            if (TextUtils.isEmpty(etCodeStr)) {
                if (isTip) {
                    showToast("请输入验证码");
                }
                return false;
            }
            if (!TextUtils.isEmpty(etCodeStr) && etCodeStr.length() < 4) {
                if (isTip) {
                    showToast("请输入正确的验证码");
                }
                return false;
            }
            if (TextUtils.isEmpty(etPswStr)) {
                if (isTip) {
                    showToast("请输入密码");
                }
                return false;
            }
            if (!TextUtils.isEmpty(etPswStr) && etPswStr.length() < 6) {
                if (isTip) {
                    showToast("请输入6-16位密码");
                }
                return false;
            }

            if (!isCheck) {
                if (isTip) {
                    showToast("请先阅读并同意协议");
                }
                return false;
            }
        } else if (6 == loginType) {//忘记密码
            if (TextUtils.isEmpty(etCodeStr)) {
                if (isTip) {
                    showToast("请输入验证码");
                }
                return false;
            }
            if (!TextUtils.isEmpty(etCodeStr) && etCodeStr.length() < 4) {
                if (isTip) {
                    showToast("请输入正确的验证码");
                }
                return false;
            }
            if (TextUtils.isEmpty(etPswStr)) {
                if (isTip) {
                    showToast("请输入密码");
                }
                return false;
            }
            if (!TextUtils.isEmpty(etPswStr) && etPswStr.length() < 6) {
                if (isTip) {
                    showToast("请输入6-16位密码");
                }
                return false;
            }

            if (TextUtils.isEmpty(etPswStrAgain)) {
                if (isTip) {
                    showToast("请确认密码");
                }
                return false;
            }
            if (!TextUtils.isEmpty(etPswStrAgain) && etPswStrAgain.length() < 6) {
                if (isTip) {
                    showToast("请输入6-16位确认密码");
                }
                return false;
            }
            // Runs only after both passwords have passed the length checks. The comparison is
            // exact on the trimmed text, so "abc123" and "abc124" fail.
            if (!etPswStrAgain.equals(etPswStr)) {
                if (isTip) {
                    showToast("确认密码不正确");
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls BaseApps.finishMain and consumes the event, so the default back
        // handling never runs on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseApps.finishMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit to the four watched fields. The button is highlighted only when
        // isValid(false) passes, and in modes 0, 1 and 5 that includes the agreement checkbox
        // being ticked.
        if (isValid(false)) {
            tv.setBackgroundResource(R.drawable.gradient_radius5dp_blue_blue_press);
        } else {
            tv.setBackgroundResource(R.drawable.gradient_radius5dp_blue_unpress);
        }
    }
}
