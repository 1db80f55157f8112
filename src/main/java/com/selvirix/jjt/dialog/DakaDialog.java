/*
 * Shows a simple dialog with a text message and a close control. The constructor stores the
 * message, onCreate inflates the layout, initView binds the views and fills in the text, and
 * tapping the close container dismisses the dialog.
 */
package com.selvirix.jjt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvirix.jjt.R;

/**
 * 使用Dialog实现自定义
 */
public class DakaDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private String mContent;

    private TextView tv, tvTitle, tvSecond;
    private LinearLayout llClose;
    private ImageView iv;

    public DakaDialog(Context context, Activity activity, String content) {
        super(context);
        this.activity = activity;
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daka);
        initView();
    }

    private void initView() {
        tv = findViewById(R.id.tv);
        tvTitle = findViewById(R.id.tv_title);
        tvSecond = findViewById(R.id.tv_second);
        llClose = findViewById(R.id.ll_close);
        // The transparent window background means only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llClose.setOnClickListener(this);
        // With a null or empty message, the text view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(mContent)) {
            tv.setText(mContent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
        }
    }
}
