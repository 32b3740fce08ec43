/*
 * Binds a grid of ImageData items. Items with a non-empty path show a thumbnail with a select
 * toggle, and items with an empty path act as a camera cell. Selection state lives in two places
 * that onSelected keeps in step: each item's select flag and the shared list of selected paths,
 * whose order gives the 1-based badge number. Every toggle reports the new count and list to the
 * count listener and then rebinds all rows. Selecting and opening the camera are both refused once
 * the list holds canSelectCount paths.
 */
package com.solrino.commonbusiness.picselector.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.picselector.entity.ImageData;
import com.solrino.commonbusiness.picselector.interfaces.MultiTypeSupport;
import com.solrino.commonbusiness.picselector.ui.view.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends CommonRecycleAdapter<ImageData> {

    /**
     * Paths in the order they were picked. The adapter adds to and removes from this list object
     * in place, so a caller holding the same reference sees every change.
     */
    public ArrayList<String> mSelectedImages;
    /**
     * Upper limit on selected paths. It is checked before adding a selection and before opening
     * the camera, but not when deselecting.
     */
    public int canSelectCount;
    public Context mContext;
    public onSelectImageCountListener mSelectImageCountListener;
    public onCameraClickListener mOnCameraClickListener;
    public OnPreviewClickListener onPreviewClickListener;


    public ImageAdapter(Context context, int canSelectCount, List<ImageData> mDatas, ArrayList<String> selectedImages, MultiTypeSupport<ImageData> typeSupport) {
        super(context, mDatas, typeSupport);
        this.canSelectCount = canSelectCount;
        this.mContext = context;
        this.mSelectedImages = selectedImages;
    }

    /**
     * Swaps only the list reference and leaves each item's select flag as it is. Badges read
     * indexOf from the new list only for items already flagged as selected.
     */
    public void setSelectedImages(ArrayList<String> selectedImages) {
        this.mSelectedImages = selectedImages;
    }

    @Override
    public void convert(CommonViewHolder holder, ImageData data, int position) {
        // TextUtils.isEmpty treats null and "" the same, so either marks the camera cell, and only
        // that branch uses fl_camera_container.
        if (!TextUtils.isEmpty(data.getPath())) {
            ViewGroup noSelect = holder.getView(R.id.fl_not_select);
            ViewGroup selectedContainer = holder.getView(R.id.fl_selected_container);
            TextView selectIndexTv = holder.getView(R.id.tv_selected_index);
            ImageView noSelectIv = holder.getView(R.id.iv_not_select);
            ImageView selectedIv = holder.getView(R.id.iv_selected);
            ImageView iv = holder.getView(R.id.iv_iamge);

            // Visibility is reset from the item's flag on every bind, because a recycled holder
            // still shows the previous item's state.
            refreshShowAble(data.isSelect(), noSelect, selectedContainer, selectIndexTv, noSelectIv, selectedIv);
            Glide.with(mContext).load(data.getPath()).into(iv);
            if (data.isSelect()) {
                // The badge is the path's list index plus one. For example, the third path picked
                // sits at index 2 and shows 3. A flagged item whose path is missing from the list
                // gets -1 + 1 and shows 0.
                int index = mSelectedImages.indexOf(data.getPath());
                selectIndexTv.setText(index + 1 + "");
            } else {
                selectIndexTv.setText("");
            }

            iv.setOnClickListener(v -> {
                if (onPreviewClickListener != null) {
                    onPreviewClickListener.onPreviewClick(data, position);
                }
            });

            // Adds a selection unless the list is already full. For example, with a limit of 6 and
            // 6 paths selected, only the toast appears and nothing changes.
            noSelect.setOnClickListener(v -> {
                if (mSelectedImages.size() >= canSelectCount) {
                    Toast.makeText(mContext, "最多只能选择6张哦", Toast.LENGTH_SHORT).show();
                } else {
                    // Switches the cell at once. The rebind triggered in onSelected then fills in
                    // the badge number.
                    refreshShowAble(true, noSelect, selectedContainer, selectIndexTv, noSelectIv, selectedIv);
                    onSelected(true, data);
                }
            });

            selectedContainer.setOnClickListener(v -> {
                refreshShowAble(false, noSelect, selectedContainer, selectIndexTv, noSelectIv, selectedIv);
                onSelected(false, data);
            });
        } else {
            holder.getView(R.id.fl_camera_container).setOnClickListener(v -> {
                if (mSelectedImages.size() >= canSelectCount) {
                    Toast.makeText(mContext, "最多只能选择6张哦", Toast.LENGTH_SHORT).show();
                } else {
                    if (mOnCameraClickListener != null) {
                        mOnCameraClickListener.onCameraClick();
                    }
                }
            });
        }

    }

    /**
     * Shows exactly one state: either the selected container, icon and badge, or the unselected
     * overlay and icon.
     */
    public final void refreshShowAble(boolean isSelected, ViewGroup noSelect, ViewGroup selectedContainer, TextView selectIndexTv, ImageView noSelectIv, ImageView selectedIv) {
        selectedContainer.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        selectedIv.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        selectIndexTv.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        noSelect.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        noSelectIv.setVisibility(isSelected ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the flag and edits the list together, so they agree. Removal drops the first matching
     * path, which shifts every later selection down by one.
     */
    public final void onSelected(boolean isSelect, ImageData data) {
        if (isSelect) {
            data.setSelect(true);
            mSelectedImages.add(data.getPath());
        } else {
            data.setSelect(false);
            mSelectedImages.remove(data.getPath());
        }
        // The count is sent first, then the same live list object.
        if (mSelectImageCountListener != null) {
            mSelectImageCountListener.onSelectImageCount(mSelectedImages.size());
            mSelectImageCountListener.onSelectImageList(mSelectedImages);
        }
        // A full rebind is needed because removing one path renumbers the badges of all later
        // selections, not just this cell.
        notifyDataSetChanged();
    }

    public void setSelectImageCountListener(onSelectImageCountListener selectImageCountListener) {
        this.mSelectImageCountListener = selectImageCountListener;
    }

    public void setOnCameraClickListener(onCameraClickListener onCameraClickListener) {
        this.mOnCameraClickListener = onCameraClickListener;
    }

    public void setOnPreviewClickListener(OnPreviewClickListener onPreviewClickListener) {
        this.onPreviewClickListener = onPreviewClickListener;
    }

    public interface onSelectImageCountListener {
        void onSelectImageCount(int count);

        void onSelectImageList(ArrayList<String> pathList);
    }

    public interface onCameraClickListener {
        void onCameraClick();
    }

    public interface OnPreviewClickListener {
        void onPreviewClick(ImageData data, int position);
    }

}
