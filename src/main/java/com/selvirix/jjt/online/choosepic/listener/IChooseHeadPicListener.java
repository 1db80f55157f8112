package com.selvirix.jjt.online.choosepic.listener;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Description:选择状态结果回调
 */
public interface IChooseHeadPicListener {

    /**
     * 确定按钮回调
     *
     * @param selectPhotos 已选中的图片
     * @param position position
     */
    void onConfirm(LocalMedia selectPhotos, int position);
}
