package com.selvirix.jjt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 自定义Dialog基类：首次show时加载布局并渲染内容，show之后即可设置文本
 */
public abstract class AbstractBaseDialog extends Dialog {

    public AbstractBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs inside the first show(), so the views exist once show() returns.
        setContentView(getLayout());
        renderContent();
    }

    /**
     * 设置返回键和点击外部是否可取消
     */
    public void settingDialogCancelAndOutside(boolean cancel, boolean outside) {
        setCancelable(cancel);
        setCanceledOnTouchOutside(outside);
    }

    //布局
    public abstract int getLayout();

    //渲染内容
    public abstract void renderContent();
}
