/*
 * Wraps a three-column grid RecyclerView around VideoDetailChildMoreAdapter. setList builds a
 * fresh adapter for each list, so the highlight goes back to none, and it copies the click
 * listener stored on the view onto that adapter. Because of this copy, setOnItemClickListener
 * works whether it is called before or after setList.
 */
package com.selvovel.details.gallery.usedcargallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.details.bean.DetailVideoItemBean;

import java.util.List;

/**
 * The "more" sheet of the gallery's video page: all sections of one part of the check video, in a
 * grid of three, with the playing one highlighted.
 */
public class VideoDetailChildMoreView extends RecyclerView {

    public VideoDetailChildMoreAdapter mAdapter;
    public VideoDetailChildMoreAdapter.OnItemClickListener mOnItemClickListener;

    public VideoDetailChildMoreView(Context context) {
        this(context, null);
    }

    public VideoDetailChildMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
    }

    public void setList(List<DetailVideoItemBean> list) {
        mAdapter = new VideoDetailChildMoreAdapter(list);
        mAdapter.mOnItemClickListener = mOnItemClickListener;
        setAdapter(mAdapter);
    }

    public void setOnItemClickListener(VideoDetailChildMoreAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        if (mAdapter != null) {
            mAdapter.mOnItemClickListener = listener;
        }
    }

    /**
     * @param position the section to highlight, -1 for none
     */
    public void setSelectedPosition(int position) {
        // Does nothing before setList; the whole grid is rebound, so the old highlight is cleared
        // and the new one drawn.
        if (mAdapter != null) {
            mAdapter.mSelectedPosition = position;
            mAdapter.notifyDataSetChanged();
        }
    }
}
