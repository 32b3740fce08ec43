/*
 * Shows the sections of one video part in a RecyclerView, using the same row layout as
 * VideoDetailChildAdapter. Here, though, the highlight comes from a single index,
 * mSelectedPosition, not from the beans. Each bound row gets a click listener that reports the
 * position it was bound at. The owning view sets both the index and the listener directly on the
 * fields.
 */
package com.selvovel.details.gallery.usedcargallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.details.R;
import com.selvovel.details.bean.DetailVideoItemBean;

import java.util.List;

/**
 * The sections of one part of the check video in the "more" sheet; a tap reports the section's
 * position.
 */
public class VideoDetailChildMoreAdapter extends RecyclerView.Adapter<VideoDetailChildMoreAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int childPosition);
    }

    public List<DetailVideoItemBean> mList;
    /**
     * Starts at -1, which matches no position, so no row is highlighted until one is chosen.
     */
    public int mSelectedPosition = -1;
    public OnItemClickListener mOnItemClickListener;

    public VideoDetailChildMoreAdapter(List<DetailVideoItemBean> list) {
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_child, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(mList.get(position).name);
        holder.tvName.setSelected(position == mSelectedPosition);
        // The listener field is read at click time, so a listener set after binding still gets the
        // click; the position reported is the one this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_video_child_name);
        }
    }
}
