package com.selvirix.jjt.online.choosepic.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long press on a list item; v is the pressed view itself.
 */
public interface OnItemLongClickListener {

    /**
     * item onItemLongClick
     *
     * @param holder item view holder
     * @param position    item position
     * @param v           item view
     */
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
}
