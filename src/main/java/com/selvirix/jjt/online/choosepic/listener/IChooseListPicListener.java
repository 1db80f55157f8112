package com.selvirix.jjt.online.choosepic.listener;

import com.selvirix.jjt.listener.IHttpListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Description:选择状态结果回调
 *
 */
public interface IChooseListPicListener {

    /**
     * 确定按钮回调
     *
     * @param selectPhotos 已选中的图片,改变了顺序
     */
    void onConfirm(List<LocalMedia> selectPhotos);

    /**
     * onDelete
     *
     * @param localMedia media
     * @param pos          pos
     * @param handler      delete callback
     */
    void onDelete(LocalMedia localMedia, int pos,IHttpListener handler);

    /**
     * onMove
     *
     * @param selectPhotos          select
     */
    void onMove(List<LocalMedia> selectPhotos);
}
