/*
 * Adapter that shows one PicListRecyclerViewHolder per PicListItemBean in the list it receives.
 * Every row inflates the same layout. The click listener given to setPicClick is handed to each
 * holder when the holder is created. A holder created before setPicClick is called keeps the
 * earlier value.
 */
package com.selvovel.details.realpictures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.details.R;
import com.selvovel.details.bean.PicListItemBean;
import com.selvovel.details.realpictures.PicListRecyclerViewHolder;

import java.util.ArrayList;

public class CarPicListRecyclerAdapter extends RecyclerView.Adapter  {

    public Context mContext;
    public ArrayList<PicListItemBean> picListItemBean;
    public PicListRecyclerViewHolder.OnItemPicClickListener mOnItemPicClickListener;
    public LayoutInflater mInflater;

    public CarPicListRecyclerAdapter(Context context,ArrayList<PicListItemBean> beans) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.picListItemBean = beans;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type. RecyclerView pools holders by type, so a holder is
        // never reused for a different row.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View picView = this.mInflater.inflate(R.layout.item_car_real_picture_recycleview, parent, false);
        PicListRecyclerViewHolder holder = new PicListRecyclerViewHolder(picView);
        // The listener is fixed at creation time and is not refreshed on later binds.
        holder.setOnItem(mOnItemPicClickListener);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicListRecyclerViewHolder viewHolder = (PicListRecyclerViewHolder) holder;
        // The cast holds because onCreateViewHolder only creates this holder type.
        viewHolder.setData(mContext,picListItemBean.get(position));
    }

    @Override
    public int getItemCount() {
        return picListItemBean.size();
    }

    public void setPicClick(PicListRecyclerViewHolder.OnItemPicClickListener onItemPicClickListener) {
        mOnItemPicClickListener = onItemPicClickListener;
    }

}
