/*
 * Loading dialog built on layout_loading that shows an optional message. The message can be passed
 * at construction or changed later through setmMsg, and each time it is applied the text view is
 * shown or hidden.
 */
package com.selvirix.jjt.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvirix.jjt.R;

/**
 * 加载弹窗
 */
public class ILoadDialog extends AbstractBaseDialog {
    String mMsg;
    private TextView tvMsg;

    public ILoadDialog(Context context) {
        super(context);
    }

    public ILoadDialog(Context context, String msg) {
        super(context);
        mMsg = msg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
        // This uses tvMsg, which renderContent looks up, so renderContent must have run first or
        // this throws NullPointerException.
        doJudgeTv();
    }

    @Override
    public void renderContent() {
        tvMsg = findViewById(R.id.tv_msg);
        doJudgeTv();
    }

    private void doJudgeTv() {//判断是否需要显示，否则会占位
        if (TextUtils.isEmpty(mMsg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(mMsg);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_loading;
    }
}
