/*
 * Manages a three-column grid of chosen pictures, followed by an add cell while fewer than the
 * maximum are present. Tapping the add cell opens the gallery for one compressed image.
 * onActivityResult appends it and reports the whole list to IChooseListPicListener. A delete tap
 * asks the listener first, and the picture is removed only when its IHttpListener reports success.
 * With dragging enabled, a long press swaps pictures and reports the new order. setRvOption must
 * set the maximum before the grid is shown, because the item count depends on it.
 */
package com.selvirix.jjt.online.choosepic.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvirix.jjt.R;
import com.selvirix.jjt.listener.IHttpListener;
import com.selvirix.jjt.online.base.SuperActivity;
import com.selvirix.jjt.online.choosepic.GlideEngine;
import com.selvirix.jjt.online.choosepic.listener.IChooseListPicListener;
import com.selvirix.jjt.online.choosepic.listener.OnItemDeleteClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片宫格：已选图片 + 未满时的添加格；添加、删除、长按拖动排序
 */
public abstract class ChoosePicBaseActivity extends SuperActivity {
    /**
     * Shared by the adapter, the drag callback and the result handler. Positions 0 to size-1 are
     * pictures; position size, when shown, is the add cell.
     */
    private final List<LocalMedia> mPicList = new ArrayList<>();
    /**
     * Stays 0 unless setRvOption is called. In that case the test size < 0 never passes, so no add
     * cell appears.
     */
    private int mMaxCount;
    private IChooseListPicListener mListPicListener;
    private PicAdapter mPicAdapter;

    /**
     * @param maxCount 最多图片数
     */
    protected void setRvOption(int maxCount) {
        mMaxCount = maxCount;
    }

    /**
     * 把图片宫格装进 rv
     *
     * @param isDrag   长按可拖动排序
     * @param listener 添加、删除、移动的回调
     */
    protected void addRecyclerView(RecyclerView rv, boolean isDrag, IChooseListPicListener listener) {
        mListPicListener = listener;
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter's delete listener forwards the tapped position to doDelete.
        mPicAdapter = new PicAdapter((holder, pos) -> doDelete(pos));
        rv.setAdapter(mPicAdapter);
        if (isDrag) {
            // Drag flags cover all four directions and swipe flags are 0, so pictures can be
            // reordered but not swiped away.
            new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
                @Override
                public int getDragDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    // 添加格不能拖
                    return viewHolder.getAdapterPosition() < mPicList.size() ? super.getDragDirs(recyclerView, viewHolder) : 0;
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                    int fromPos = from.getAdapterPosition();
                    int toPos = to.getAdapterPosition();
                    // Dropping onto the add cell is refused. For example, with 2 pictures the add
                    // cell is at position 2, so toPos 2 returns false.
                    if (toPos >= mPicList.size()) {
                        return false;
                    }
                    // The list is changed before notifyItemMoved so that rebinding reads the new
                    // order. The listener gets the live list after every step of the drag, not
                    // only when it ends.
                    Collections.swap(mPicList, fromPos, toPos);
                    mPicAdapter.notifyItemMoved(fromPos, toPos);
                    mListPicListener.onMove(mPicList);
                    return true;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                }
            }).attachToRecyclerView(rv);
        }
    }

    /**
     * 打开相册选一张图片，压缩后从 onActivityResult 回来
     */
    private void doAddPic() {
        // Unlike the head-picture flow, no minimum compression size is set here. The request code
        // is the same CHOOSE_REQUEST that onActivityResult checks.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .isUseCustomCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 先问子类，成功后才从宫格里移除
     */
    private void doDelete(int pos) {
        // The media object is captured now, and removal on success goes by object rather than by
        // index. It therefore still removes the right picture if the order changed while the
        // request was running.
        LocalMedia media = mPicList.get(pos);
        mListPicListener.onDelete(media, pos, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                // notifyDataSetChanged rebinds every cell. This also brings the add cell back once
                // the count drops below the maximum.
                mPicList.remove(media);
                mPicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // 失败时图片留在宫格里
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing listener leaves the grid untouched.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK || mListPicListener == null) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list != null && list.size() > 0) {
            // The new picture is appended just before the add cell. No count check is needed here,
            // because the add cell exists only while the list is below the maximum.
            mPicList.add(list.get(0));
            mPicAdapter.notifyDataSetChanged();
            mListPicListener.onConfirm(mPicList);
        }
    }

    private class PicAdapter extends RecyclerView.Adapter<PicAdapter.Holder> {
        private final OnItemDeleteClickListener mDeleteListener;

        PicAdapter(OnItemDeleteClickListener deleteListener) {
            mDeleteListener = deleteListener;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_pic, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The position equal to the list size is the add cell. For example, with 2 pictures,
            // positions 0 and 1 show pictures and position 2 is the add cell.
            boolean isAdd = position == mPicList.size();
            holder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            holder.ivPic.setVisibility(isAdd ? View.GONE : View.VISIBLE);
            holder.tvDelete.setVisibility(isAdd ? View.GONE : View.VISIBLE);
            if (isAdd) {
                holder.tvAdd.setOnClickListener(v -> doAddPic());
            } else {
                LocalMedia media = mPicList.get(position);
                // Uses the compressed file when one exists and falls back to the original path
                // otherwise.
                String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
                GlideEngine.getInstance().loadGridImage(ChoosePicBaseActivity.this, path, holder.ivPic);
                // The position is read at click time, because dragging or deleting may have moved
                // this holder since it was bound.
                holder.tvDelete.setOnClickListener(v -> mDeleteListener.onItemDelete(holder, holder.getAdapterPosition()));
            }
        }

        /**
         * With a maximum of 3: 0 pictures give 1 cell, 2 pictures give 3 cells, and 3 pictures
         * give 3 cells with no add cell.
         */
        @Override
        public int getItemCount() {
            // 未满时多一个添加格
            return mPicList.size() < mMaxCount ? mPicList.size() + 1 : mPicList.size();
        }

        /**
         * Each cell holds the picture, the add label and the delete label; onBindViewHolder shows
         * or hides each one per position.
         */
        class Holder extends RecyclerView.ViewHolder {
            ImageView ivPic;
            TextView tvAdd;
            TextView tvDelete;

            Holder(View itemView) {
                super(itemView);
                ivPic = itemView.findViewById(R.id.iv_pic);
                tvAdd = itemView.findViewById(R.id.tv_add);
                tvDelete = itemView.findViewById(R.id.tv_delete);
            }
        }
    }
}
