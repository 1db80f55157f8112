/*
 * First-run privacy prompt built as a DialogFragment. onCreateDialog inflates the layout into an
 * AlertDialog, wires the agreement and policy links to BaseConstants.jumpAgreeDeal, and forwards
 * the two buttons to an OnButtonClickListener. onStart then widens the window to the screen and
 * makes the dialog non-cancelable. The caller decides what each button does by setting the
 * listener.
 */
package com.selvirix.jjt.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selvirix.jjt.R;
import com.selvirix.jjt.constants.BaseConstants;
import com.selvirix.jjt.online.base.BaseApps;

public class PrivacyDialog extends DialogFragment {
    private TextView mTvUserAgree;
    private TextView mTvPrivacyPolicy;

    private Button mBtnLeft;
    private Button mBtnRight;
    private OnButtonClickListener mOnButtonClickListener;
    private TextView tv;

    /**
     * Set this before the user can tap; while it is null, button taps do nothing.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width becomes the full display width in pixels (for example, 1080 on a 1080-wide
        // screen), while the height stays whatever the window attributes already hold.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // Back and outside taps no longer close the dialog, so only the listener's handling can.
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getActivity());
        // Inflated with no parent, so the root's layout attributes are not applied until the
        // AlertDialog adds the view.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_privacy_first, null);
        mTvUserAgree = layout.findViewById(R.id.tv_dialog_user);
        mTvPrivacyPolicy = layout.findViewById(R.id.tv_dialog_privacy);
        tv = layout.findViewById(R.id.tv);
        mBtnLeft = layout.findViewById(R.id.btn_left);
        mBtnRight = layout.findViewById(R.id.btn_right);


        // Puts the app name from resources into the welcome line.
        tv.setText("欢迎您使用" + BaseApps.getInstance().getString(R.string.app_name) + "：");
        mTvUserAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user-agreement text passes 1 to jumpAgreeDeal, and the policy text below
                // passes 2.
                BaseConstants.jumpAgreeDeal(getActivity(), 1);
            }
        });
        mTvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseConstants.jumpAgreeDeal(getActivity(), 2);
            }
        });
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLeftButtonClick(v);
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRightButtonClick(v);
            }
        });
        mAlertDialog.setView(layout);
        return mAlertDialog.create();
    }

    /**
     * Starts the given activity from the host without finishing the host.
     */
    private void startActivityNoFinish(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        getActivity().startActivity(intent);
    }

    /**
     * Callback for the two bottom buttons; each method receives the clicked view.
     */
    public interface OnButtonClickListener {
        void onLeftButtonClick(View v);

        void onRightButtonClick(View v);
    }

    private void doLeftButtonClick(View v) {
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onLeftButtonClick(v);
        }
    }

    private void doRightButtonClick(View v) {
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onRightButtonClick(v);
        }

    }
}
