/*
 * Shows introduce content items in a RecyclerView using a single row layout, with each row bound
 * by HomeIntroduceItemViewHolder. The adapter owns its list and replaces its contents only through
 * setData.
 */
package com.selvovel.homemine.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.HomeIntroduceBean;
import com.selvovel.homemine.R;
import com.selvovel.homemine.home.holder.HomeIntroduceItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeIntroduceAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public List<HomeIntroduceBean.Content> mDataList;
    public LayoutInflater mInflater;

    public HomeIntroduceAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataList = new ArrayList<HomeIntroduceBean.Content>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                return new HomeIntroduceItemViewHolder(mInflater.inflate(R.layout.home_introduce_item_view, parent, false));


        }
        // A view type other than 100 gets a holder around an empty View, and onBindViewHolder
        // leaves such holders untouched.
        return new RecyclerView.ViewHolder(new View(mContext)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeIntroduceItemViewHolder) {
            HomeIntroduceItemViewHolder viewHolder = (HomeIntroduceItemViewHolder) holder;
            // The holder receives the whole list plus the position and picks out its own item.
            viewHolder.setData(mContext, mDataList, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 100;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<HomeIntroduceBean.Content> data) {
        // Clears and then copies, so later changes to the caller's list do not reach the adapter.
        // The whole list is redrawn afterwards.
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }
}
