/*
 * Shared prompt dialog with content, an optional title, a confirm button and an optional cancel
 * button. renderContent finds the views and registers this class for both clicks. The setTvShow
 * overloads then fill in texts, colors and typefaces, and onClick closes the dialog before calling
 * the confirm or cancel listener a caller has set. The setters dereference views found in
 * renderContent, so they must be called after it has run.
 */
package com.selvirix.jjt.dialog.base;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvirix.jjt.R;
import com.selvirix.jjt.dialog.AbstractBaseDialog;

/**
 * Dialog：公共提示类(单/双按钮)
 *
 */
public class CommonDialog extends AbstractBaseDialog implements View.OnClickListener {
    /**
     * Kept for resolving color resource ids in setTvShow.
     */
    private final Context mContext;

    //控件
    private Button btConfirm;
    private Button btCancel;
    private TextView tvContent;
    private TextView tvTitle;
    /**
     * Divider that is hidden together with the cancel button.
     */
    private View line;

    //行为相关
    private View.OnClickListener confirmOnclick;
    /**
     * Either listener may be left null, in which case the button only dismisses.
     */
    private View.OnClickListener cancelOnclick;

    public CommonDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void renderContent() {
        tvContent = findViewById(R.id.tv_content_update); //加载文本内容(存在多级文本)
        tvTitle = findViewById(R.id.tv_content_title); //加载抬头(需要时就显示)
        btConfirm = findViewById(R.id.btn_update);
        btConfirm.setOnClickListener(this);
        btCancel = findViewById(R.id.btn_cancle);
        line = findViewById(R.id.line);
        btCancel.setOnClickListener(this);
    }

    /**
     * 设置主体内容
     */
    public void setContentTv(String content) {
        // The title and buttons are left unchanged.
        tvContent.setText(content);
    }

    /**
     * 设置文本数据
     */
    public void setTvShow(String content, String leftTv, String rightTv) {
        tvContent.setText(content);
        // A null or empty left text gives a single-button dialog, with the cancel button and
        // divider hidden; for example, ("Delete?", "", "OK").
        if (TextUtils.isEmpty(leftTv)) {
            btCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            btCancel.setVisibility(View.VISIBLE);
            btCancel.setText(leftTv);
        }
        btConfirm.setText(rightTv);
    }

    /**
     * 设置文本数据
     */
    public void setTvShow(String title, String content, String leftTv, String rightTv) {
        // Unlike the five-argument overload, this one shows the title even when it is empty.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title); //添加抬头
        tvContent.setText(content);
        if (TextUtils.isEmpty(leftTv)) {
            btCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            btCancel.setVisibility(View.VISIBLE);
            btCancel.setText(leftTv);
        }
        btConfirm.setText(rightTv);
    }


    /**
     * 设置文本数据(少参,根据颜色区分)
     */
    public void setTvShow(String content, String leftTv, String rightTv, int colorId) {
        tvContent.setText(content);
        if (TextUtils.isEmpty(leftTv)) {
            btCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            btCancel.setVisibility(View.VISIBLE);
            btCancel.setText(leftTv);
        }

        btConfirm.setText(rightTv);
        // colorId is a color resource id resolved through the context, not a color value.
        btConfirm.setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * 设置文本数据(多参,根据颜色区分)
     */
    public void setTvShow(String title, String content, String leftTv, String rightTv, int colorId) {
        // A null or empty title hides the title row.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title); //添加抬头
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvContent.setText(content);
        if (TextUtils.isEmpty(leftTv)) {
            btCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            btCancel.setVisibility(View.VISIBLE);
            btCancel.setText(leftTv);
        }

        btConfirm.setText(rightTv);
        btConfirm.setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * 设置文本数据(多参,根据颜色区分+加粗)
     */
    public void setTvShow(String content, String leftTv, String rightTv, int leftColor, int rightColor, String type) {
        tvContent.setText(content);
        if (TextUtils.isEmpty(leftTv)) {
            btCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            btCancel.setVisibility(View.VISIBLE);
            btCancel.setText(leftTv);
            // The left color applies only when the cancel button is shown.
            btCancel.setTextColor(mContext.getResources().getColor(leftColor)); //设置左按钮颜色
        }
        //设置右按钮
        btConfirm.setText(rightTv);
        btConfirm.setTextColor(mContext.getResources().getColor(rightColor));
        //根据类型设置文本展示
        switch (type) {
            case "normal": //正常字体
                btCancel.setTypeface(Typeface.DEFAULT);
                btConfirm.setTypeface(Typeface.DEFAULT);
                break;
            case "bold": //中度加粗
                btCancel.setTypeface(Typeface.DEFAULT_BOLD);
                btConfirm.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }

    /**
     * 事件
     */
    public void setConfirmOnclick(View.OnClickListener confirmOnclick) {
        this.confirmOnclick = confirmOnclick;
    }

    public void setCancelOnclick(View.OnClickListener cancelOnclick) {
        this.cancelOnclick = cancelOnclick;
    }

    /**
     * 禁止取消弹窗(含点击外部)
     * isCanCancel为true时隐藏左按钮
     */
    public void setCancel(boolean isCanCancel) {
        // Back and outside taps are turned off whatever the argument is; true also hides the
        // cancel button.
        settingDialogCancelAndOutside(false, false);
        if (isCanCancel) {
            btCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View rootView) {
        switch (rootView.getId()) {
            case R.id.btn_update:
                // Dismisses first and then calls the listener, so the listener runs with this
                // dialog already closing.
                if (isShowing()) {
                    dismiss();
                }
                if (confirmOnclick != null) {
                    confirmOnclick.onClick(rootView);
                }
                break;
            case R.id.btn_cancle:
                if (isShowing()) {
                    dismiss();
                }
                if (cancelOnclick != null) {
                    cancelOnclick.onClick(rootView);
                }
                break;

        }
    }

    @Override
    public int getLayout() {
        // The layout whose ids renderContent looks up.
        return R.layout.dialog_common;
    }


}
