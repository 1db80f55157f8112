/*
 * Offers three source rows and reports the tapped one to a listener as an int: 0 for the gallery
 * row, 1 for camera, 2 for video. newInstance stores the type string in the arguments.
 * onCreateView inflates and binds the rows, wires each one to onClick, and hides the video row for
 * type "0". Every click goes through doConfirm, which closes the dialog and then calls the
 * listener.
 */
package com.selvirix.jjt.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.jjt.R;
import com.selvirix.jjt.dialog.base.BaseDialogFragment;
import com.selvirix.jjt.listener.IGCameraListener;

/**
 * 选择图片来源：相册 0 / 拍照 1 / 录像 2
 */
public class GalleryCameraDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.ll_gallery)
    LinearLayout llGallery;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;

    /**
     * Set through setListener before a tap; when it is null, a tap still closes the dialog but
     * reports nothing.
     */
    private IGCameraListener mListener;

    /**
     * @param type "0" 只选图片（不显示录像）
     */
    public static GalleryCameraDialog newInstance(String type) {
        GalleryCameraDialog dialog = new GalleryCameraDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(IGCameraListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gallery_camera, container, false);
        ButterKnife.bind(this, view);
        llGallery.setOnClickListener(this);
        llCamera.setOnClickListener(this);
        llVideo.setOnClickListener(this);
        // Reads the arguments written by newInstance; a null type leaves the video row visible,
        // since "0".equals(null) is false.
        if ("0".equals(getArguments().getString("type"))) {
            llVideo.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_gallery:
                doConfirm(0);
                break;
            case R.id.ll_camera:
                doConfirm(1);
                break;
            case R.id.ll_video:
                doConfirm(2);
                break;
        }
    }

    private void doConfirm(int type) {
        dismiss();
        if (mListener != null) {
            mListener.onConfirm(type);
        }
    }
}
