/*
 * Callbacks that report a long-press drag's delete state and its start or end.
 */
package com.selvirix.jjt.online.choosepic.listener;

/**
 * 长按拖拽item实时监听
 */
public interface DragListener {

    void deleteState(boolean isDelete);

    void dragState(boolean isStart);
}
