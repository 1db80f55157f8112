/*
 * Edits the user's nickname. The field is pre-filled with the current name, and the confirm text
 * checks the trimmed input and sends it in a VSetMemberReq through MineHttp.doSet. On success the
 * listener receives the new name and the dialog closes. Activity checks before each toast or
 * request keep work off a finishing activity.
 */
package com.selvirix.jjt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvirix.jjt.R;
import com.selvirix.jjt.http.bean.entity.VSetMemberReq;
import com.selvirix.jjt.http.bean.net.MineHttp;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.listener.ISuccessListener;
import com.selvirix.jjt.util.ClickRepeatUtil;
import com.selvirix.jjt.util.ToastUtils;

/**
 * 使用Dialog实现自定义
 */
public class ModifyNameDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    /**
     * Told the saved name after the server reports success; it may be null.
     */
    private ISuccessListener mListener;
    private String mName;

    private TextView tv;
    private EditText et;
    private LinearLayout llClose;

    public ModifyNameDialog(Context context, Activity activity, String name, ISuccessListener listener) {
        super(context);
        this.activity = activity;
        mName = name;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_name);
        initView();
    }

    private void initView() {
        tv = findViewById(R.id.tv);
        et = findViewById(R.id.et);
        llClose = findViewById(R.id.ll_close);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llClose.setOnClickListener(this);
        tv.setOnClickListener(this);
        // Runs after et is found, since doJudge writes into it.
        doJudge();
    }

    private void doJudge() {
        if (!TextUtils.isEmpty(mName)) {
            et.setText(mName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.tv:
                // The save runs only when ClickRepeatUtil.isFastClick() returns true, which gates
                // repeated taps.
                if (ClickRepeatUtil.isFastClick()) {
                    //判定是否合法
                    if (isLegal()) {
                        doModify();
                    }
                }
                break;
        }
    }

    private boolean isLegal() {
        // Overwrites mName with the trimmed input, so both the request and the listener get the
        // trimmed value; for example, "  Tom " becomes "Tom".
        mName = et.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            if (activity != null && !activity.isFinishing()) {
                ToastUtils.show(activity, "请输入昵称");
            }
            return false;
        }
        // Length counts UTF-16 chars: 10 are accepted, while 11 show the toast and return false.
        if (mName.length() > 10) {
            if (activity != null && !activity.isFinishing()) {
                ToastUtils.show(activity, "昵称不能超过10位");
            }
            return false;
        }

        return true;
    }

    private void doModify() {
        // If the activity is gone or finishing, no request is sent.
        if (activity != null && !activity.isFinishing()) {
            VSetMemberReq vSetMemberReq = new VSetMemberReq();
            vSetMemberReq.setName(mName);
            MineHttp.getInstance().doSet(activity, vSetMemberReq, new IHttpListener() {
                @Override
                public void onSuccess(String desc) {
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.show(activity, desc);
                        if (mListener != null) {
                            // Passes mName, which is the value that was sent.
                            mListener.onSuccess(mName);
                        }
                        dismiss();
                    }
                }

                @Override
                public void onError(String desc) {
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.show(activity, desc);
                    }
                }
            });
        }
    }
}
