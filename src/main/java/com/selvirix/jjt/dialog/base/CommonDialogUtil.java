package com.selvirix.jjt.dialog.base;

import android.content.Context;
import android.view.View;

import com.selvirix.jjt.listener.IHttpListener;

/**
 * DialogUtil对话框帮助类
 *
 */
public class CommonDialogUtil {

    private static CommonDialogUtil dialog;

    public static CommonDialogUtil getInstance() {
        if (dialog == null) {
            dialog = new CommonDialogUtil();
        }
        return dialog;
    }

    /**
     * 单/双按钮
     *
     * @param context 上下文
     * @param content 内容
     * @param left    左按钮文本(有值取值反之不展示)
     * @param right   右按钮文本
     */
    public void show(Context context, String content, String left, String right, IHttpListener iHttpListener) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.show();
        commonDialog.setTvShow(content, left, right);
        commonDialog.setConfirmOnclick(view -> {//右  按钮事件
            iHttpListener.onSuccess("");
        });
        commonDialog.setCancelOnclick(view -> {//左  按钮事件
            iHttpListener.onError("");
        });
    }

    /**
     * 单/双按钮(带标题)
     *
     * @param context 上下文
     * @param content 内容
     * @param left    左按钮文本(有值取值反之不展示)
     * @param right   右按钮文本
     */
    public void show(Context context, String title, String content, String left, String right, IHttpListener iHttpListener) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
        commonDialog.setTvShow(title, content, left, right);
        commonDialog.setConfirmOnclick(view -> {//右  按钮事件
            iHttpListener.onSuccess("");
        });
        commonDialog.setCancelOnclick(view -> {//左  按钮事件
            iHttpListener.onError("");
        });
    }

    /**
     * 单/双按钮[点击外部不关闭]
     *
     * @param context 上下文
     * @param content 内容
     * @param left    左按钮文本(有值取值反之不展示)
     * @param right   右按钮文本
     */
    public void showForce(Context context, String content, String left, String right, IHttpListener iHttpListener) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
        commonDialog.setTvShow(content, left, right);
        commonDialog.setConfirmOnclick(view -> {//右  按钮事件
            iHttpListener.onSuccess("");
        });
        commonDialog.setCancelOnclick(view -> {//左  按钮事件
            iHttpListener.onError("");
        });
    }

    /**
     * 双按钮(右按钮颜色区分)
     *
     * @param context  上下文
     * @param content  内容
     * @param left     左按钮文本(有值取值反之不展示)
     * @param right    右按钮文本
     * @param rightCol 右按钮配色
     */
    public void show(Context context, String content, String left, String right
            , int rightCol, IHttpListener iHttpListener) {//双按钮
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.show();
        commonDialog.setTvShow(content, left, right, rightCol);
        commonDialog.setConfirmOnclick(view -> {
            iHttpListener.onSuccess("");
        });
        commonDialog.setCancelOnclick(view -> {
            iHttpListener.onError("");
        });
    }

    /**
     * 双按钮(左右按钮均区分颜色)
     *
     * @param context  上下文
     * @param content  内容
     * @param left     左按钮文本(有值取值反之不展示)
     * @param right    右按钮文本
     * @param leftCol  左按钮配色
     * @param rightCol 右按钮配色
     */
    public void show(Context context, String content, String left, String right
            , int leftCol, int rightCol, String type, IHttpListener iHttpListener) {//双按钮
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.show();
        commonDialog.setTvShow(content, left, right, leftCol, rightCol, type);
        commonDialog.setConfirmOnclick(view -> {
            iHttpListener.onSuccess("");
        });
        commonDialog.setCancelOnclick(view -> {
            iHttpListener.onError("");
        });
    }

    /**
     * 双按钮(右按钮颜色区分)
     *
     * @param context  上下文
     * @param content  内容
     * @param left     左按钮文本(有值取值反之不展示)
     * @param right    右按钮文本
     * @param rightCol 右按钮配色
     */
    public void show(Context context, String content, String left, String right
            , int rightCol, boolean forceShow, IHttpListener iHttpListener) {//双按钮
        CommonDialog commonDialog = new CommonDialog(context);
        if (forceShow) {
            commonDialog.settingDialogCancelAndOutside(false, false);
        }
        commonDialog.show();
        commonDialog.setTvShow(content, left, right, rightCol);
        commonDialog.setConfirmOnclick(view -> {
            iHttpListener.onSuccess("");
        });
        commonDialog.setCancelOnclick(view -> {
            iHttpListener.onError("");
        });
    }

    /**
     * 双按钮(右按钮颜色区分)
     *
     * @param context  上下文
     * @param title    标题
     * @param content  内容
     * @param left     左按钮文本(有值取值反之不展示)
     * @param right    右按钮文本
     * @param rightCol 右按钮配色
     */
    public void show(Context context, String title, String content, String left, String right
            , int rightCol, boolean forceShow, IHttpListener iHttpListener) {//双按钮
        CommonDialog commonDialog = new CommonDialog(context);
        if (forceShow) {
            commonDialog.settingDialogCancelAndOutside(false, false);
        }
        commonDialog.show();
        commonDialog.setTvShow(title, content, left, right, rightCol);
        commonDialog.setConfirmOnclick(view -> {
            iHttpListener.onSuccess("");
        });
        commonDialog.setCancelOnclick(view -> {
            iHttpListener.onError("");
        });
    }

    public void setTvStyle(Context context, String type) {
    }
}
