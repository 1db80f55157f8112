/*
 * Base fragment that inflates the layout from getContentResId, binds views with ButterKnife, then
 * calls initView and initData in that order. It also keeps one reusable loading dialog that is
 * dismissed in onDestroy, and a toast helper that skips empty text.
 */
package com.selvirix.jjt.online.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.selvirix.jjt.dialog.ILoadDialog;
import com.selvirix.jjt.util.ToastUtils;

/**
 * 封装fragment的基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected final String TAG = this.getClass().getSimpleName();
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the context passed to initData and used for
        // dialogs is set by then.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentResId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData(context);
        return view;
    }

    protected abstract int getContentResId();

    protected abstract void initView(View rootView);

    protected abstract void initData(Context context);

    @Override
    public void onClick(View v) {

    }

    public void showToast(Activity context,String msg) {
           if (TextUtils.isEmpty(msg))
            return;
        ToastUtils.show(context,msg,0);
    }

    public void showProgressDialog() {
        // Reuses the single dialog: a visible one is dismissed, and its message is reset to an
        // empty string before it is shown again.
        if (mProDialog != null) {
            if (mProDialog.isShowing()) {
                mProDialog.dismiss();
            }
            mProDialog.setmMsg("");
        } else {
            mProDialog = new ILoadDialog(context);
        }
        mProDialog.setCanceledOnTouchOutside(false);
        mProDialog.show();
    }

    public void showProgressDialog(String msg) {
        // Same reuse as the no-argument version, but with msg as the message; a new dialog is
        // built only on the first call.
        if (mProDialog != null) {
            if (mProDialog.isShowing()) {
                mProDialog.dismiss();
            }
            mProDialog.setmMsg(msg);
        } else {
            mProDialog = new ILoadDialog(context, msg);
        }
        mProDialog.show();
        mProDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissProgressDialog() {
        if (mProDialog != null) {
            mProDialog.dismiss();
        }
    }


    private ILoadDialog mProDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open loading dialog so it does not outlive the fragment.
        dismissProgressDialog();
    }
}
