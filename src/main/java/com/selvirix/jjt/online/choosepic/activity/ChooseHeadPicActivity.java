/*
 * Lets a subclass pick one image, from the gallery or the system camera, have PictureSelector
 * compress it, and receive it through IChooseHeadPicListener. initPicOnline must run first to
 * store the position, the compression threshold and the listener.
 * chooseCameraGalleryPicNeedConfirm then starts the selector with CHOOSE_REQUEST. onActivityResult
 * hands the first returned item and the stored position to the listener.
 */
package com.selvirix.jjt.online.choosepic.activity;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvirix.jjt.online.base.SuperActivity;
import com.selvirix.jjt.online.choosepic.GlideEngine;
import com.selvirix.jjt.online.choosepic.listener.IChooseHeadPicListener;

import java.util.List;

/**
 * 选择单张图片（头像）：相册或系统相机，压缩后交给 IChooseHeadPicListener
 */
public abstract class ChooseHeadPicActivity extends SuperActivity {
    private IChooseHeadPicListener mHeadPicListener;
    private int mPosition;
    private int mMinCompressKb;

    /**
     * 初始化选图
     *
     * @param position      回调 onConfirm 时原样带回
     * @param minCompressKb 小于该大小（KB）的图片不再压缩，0 表示全部压缩
     * @param listener      选图结果
     */
    protected void initPicOnline(int position, int minCompressKb, IChooseHeadPicListener listener) {
        mPosition = position;
        mMinCompressKb = minCompressKb;
        mHeadPicListener = listener;
    }

    /**
     * 打开相册（选中后需点确认）或系统相机，只取一张图片
     *
     * @param type 0 相册，1 相机
     */
    protected void chooseCameraGalleryPicNeedConfirm(int type) {
        PictureSelector selector = PictureSelector.create(this);
        // Only type 1 opens the camera; 0 and any other value open the gallery.
        PictureSelectionModel model = 1 == type
                ? selector.openCamera(PictureMimeType.ofImage())
                : selector.openGallery(PictureMimeType.ofImage());
        // minimumCompressSize takes the value stored by initPicOnline. If that method was never
        // called, the value is 0, so every picture is compressed.
        model.imageEngine(GlideEngine.getInstance())
                .isUseCustomCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .isCompress(true)
                .minimumCompressSize(mMinCompressKb)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * PictureSelector 压缩完成后把结果交回这里
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and a missing listener are all ignored. As a
        // result, nothing is reported if initPicOnline was skipped.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK || mHeadPicListener == null) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        // Only the first item is passed on, even if the selector returned more. A null or empty
        // result sends nothing.
        if (list != null && list.size() > 0) {
            mHeadPicListener.onConfirm(list.get(0), mPosition);
        }
    }
}
