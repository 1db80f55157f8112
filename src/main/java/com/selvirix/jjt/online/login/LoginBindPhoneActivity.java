/*
 * Binds a phone number to a pending login. It takes login request data from the intent, sends an
 * SMS code, and then resubmits the login with the phone number and code. A countdown timer updates
 * the get-code text through mBindHandler messages 3 and 4, gated by isClose so nothing is posted
 * after onDestroy. Each edit reruns the silent validation to restyle the submit button, while
 * clicks rerun it with toasts. Field values are held in etPhoneStr and etCodeStr, which
 * refreshEtText must update before they are read.
 */
package com.selvirix.jjt.online.login;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.selvirix.jjt.R;
import com.selvirix.jjt.http.bean.net.LoginHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.listener.IOnCountDownTimerListener;
import com.selvirix.jjt.online.base.SuperActivity;
import com.selvirix.jjt.online.login.entity.LoginReq;
import com.selvirix.jjt.util.CodeCountDownTimerUtil;
import com.selvirix.jjt.util.JumpActivityUtil;
import com.selvirix.jjt.util.MobileValidUtil;
import com.selvirix.jjt.util.ViewUtils;
import com.selvirix.jjt.util.lg;

/**
 * 微信登录绑定手机号码
 */
public class LoginBindPhoneActivity extends SuperActivity implements TextWatcher {
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_wx_get_code)
    LinearLayout llWxGetCode;
    @BindView(R.id.tv_get_bind_wx_code_phone)
    TextView tvGetCodeBind;
    @BindView(R.id.btn)
    Button btn;

    private LoginReq mReq;
    private String etPhoneStr, etCodeStr;
    private CodeCountDownTimerUtil mCodeBindTimer;
    /**
     * Built on the thread that creates the activity, which is the main thread, so timer callbacks
     * can post here and the text view is touched only on that thread.
     */
    private Handler mBindHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 倒计时中
                case 3:
                    // msg.obj is the millisUntilFinished value from onTick as a string, shown
                    // unchanged before the seconds label.
                    String count = (String) msg.obj;
                    tvGetCodeBind.setText(count + " 秒");
                    tvGetCodeBind.setTextColor(getResources().getColor(R.color.c_999999));
                    // Disabling the get-code row blocks repeat requests while the countdown runs,
                    // and case 4 enables it again.
                    llWxGetCode.setEnabled(false);
                    break;
                // 倒计时结束
                case 4:
                    tvGetCodeBind.setText("重新获取");
                    tvGetCodeBind.setTextColor(getResources().getColor(R.color.c_0079FF));
                    llWxGetCode.setEnabled(true);
                    break;
            }
        }
    };
    /**
     * Set to true in onDestroy so late timer callbacks stop posting to the handler, which is also
     * nulled there.
     */
    private boolean isClose = false;

    @Override
    protected int getContentResId() {
        return R.layout.activity_login_wx_bind_phone;
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }

    @Override
    protected void initEvent() {
        ViewUtils.setImmersionStateMode(this);
        initIntent();
        initListener();
        initTimer();
        isClose = false;
    }

    private void initIntent() {
        // Login request data arrives as LoginReq JSON in the loginInfo extra; tel and code are
        // added to it before it is sent again.
        mReq = JSONObject.parseObject(getIntent().getStringExtra("loginInfo"), LoginReq.class);
    }

    private void initTimer() {
        mCodeBindTimer = CodeCountDownTimerUtil.getInstance(new IOnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                lg.e(TAG, "onTick ");
                if (!isClose) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = String.valueOf(millisUntilFinished);
                    mBindHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFinish() {
                lg.e(TAG, "onFinish ");
                if (!isClose) {
                    mBindHandler.sendEmptyMessage(4);
                }
            }
        });
    }

    private void initListener() {
        llBack.setOnClickListener(this);
        llClear.setOnClickListener(this);
        llWxGetCode.setOnClickListener(this);
        btn.setOnClickListener(this);

        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn:
                if (isValid(true)) {
                    // Phone and code come from the refresh inside isValid.
                    //绑定手机号
                    mReq.setTel(etPhoneStr);
                    mReq.setCode(etCodeStr);
                    // Reuses the same mReq, so each retry overwrites the tel and code set just
                    // above.
                    doBindLoginHttp();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_clear:
                etPhone.setText("");
                llClear.setVisibility(View.GONE);
                break;
            case R.id.ll_wx_get_code:
                // Reads the current phone text, and only a non-empty, legal number starts the
                // countdown and sends the code request.
                refreshEtText();
                if (!TextUtils.isEmpty(etPhoneStr) && MobileValidUtil.isChinaPhoneLegal(etPhoneStr)) {
                    //验证码
                    mCodeBindTimer.startCodeTimer();
                    doCodeHttp(etPhoneStr);
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
        }
    }

    private void doBindLoginHttp() {
        LoginHttp.getInstance().doLogin(this, mReq, new IHttpListener() {
            @Override
            public void onSuccess(String data) {
                // Results that arrive after finish() are dropped, so no toast or navigation
                // targets a closing activity.
                if (isFinishing()) return;
                if (!TextUtils.isEmpty(data)) {
                    // The response data is handed back under the successStr key, and an empty
                    // response does nothing.
                    JumpActivityUtil.goResult(LoginBindPhoneActivity.this, "successStr", data);
                }
            }

            @Override
            public void onError(String error) {
                if (isFinishing())
                    return;
                showToast(error);
            }
        });
    }

    private void doCodeHttp(String phone) {
        //请求
        LoginHttp.getInstance().doSendMsg(this, phone, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                // The success body is parsed as JSON, and its msg field is shown as the toast.
                showToast(JSONObject.parseObject(msg).getString("msg"));
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * Checks in order that the phone is present, the phone is legal and the code is present. The
     * first failure returns false, with a toast only when needErrorTip is true. For example, phone
     * "138" with an empty code fails at the legality check, so the code message never shows.
     */
    private boolean isValid(boolean needErrorTip) {
        refreshEtText();
        if (TextUtils.isEmpty(etPhoneStr)) {
            if (needErrorTip) {
                showToast("请输入手机号码");
            }
            return false;
        }

        if (!MobileValidUtil.isChinaPhoneLegal(etPhoneStr)) {
            if (needErrorTip) {
                showToast("请输入正确的手机号");
            }
            return false;
        }

        if (TextUtils.isEmpty(etCodeStr)) {
            if (needErrorTip) {
                showToast("请输入验证码");
            }
            return false;
        }

        return true;
    }

    private void refreshEtText() {
        etPhoneStr = etPhone.getText().toString().trim();
        etCodeStr = etCode.getText().toString().trim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer, then sets isClose so any callback that still arrives skips
        // mBindHandler, which is nulled next.
        mCodeBindTimer.cancelCodeTimer();
        isClose = true;
        mBindHandler = null;
        mCodeBindTimer = null;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit to either field. Passing the silent check shows the clear control
        // and the pressed button background; failing it shows the unpressed background. The button
        // stays clickable either way, and onClick validates again.
        if (isValid(false)) {
            if (TextUtils.isEmpty(etPhoneStr)) {
                llClear.setVisibility(View.GONE);
            } else {
                llClear.setVisibility(View.VISIBLE);
            }
            btn.setBackgroundResource(R.drawable.gradient_radius25dp_red_press);
        } else {
            btn.setBackgroundResource(R.drawable.gradient_radius25dp_red_unpress);
        }
    }
}
