package com.selvirix.jjt.online.choosepic.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Delete tap on a list item; pos is its adapter position.
 */
public interface OnItemDeleteClickListener {

    /**
     * item onItemDelete
     *
     * @param holder item
     * @param pos    item pos
     */
    void onItemDelete(RecyclerView.ViewHolder holder, int pos);
}
