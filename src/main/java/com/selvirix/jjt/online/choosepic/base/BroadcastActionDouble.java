/*
 * Holds the broadcast action string for changing the selected picture's preview position.
 */
package com.selvirix.jjt.online.choosepic.base;

public class BroadcastActionDouble {
    /**
     * 修改选择图片就对应的position
     */
    public static final String ACTION_DELETE_PREVIEW_POSITION_DOUBLE = "com.luck.picture.lib.action.delete_preview_position_double";
}
