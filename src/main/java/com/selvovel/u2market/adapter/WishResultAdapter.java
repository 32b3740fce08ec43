/*
 * Shows a list of SearchViewListData as car rows in a RecyclerView. It reuses
 * MarketRecommendRecycleViewAdapter's MySingleViewHolder, whose inner single-car holder fills each
 * row.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

public class WishResultAdapter extends RecyclerView.Adapter<MarketRecommendRecycleViewAdapter.MySingleViewHolder> {

    public Context mContext;
    public LayoutInflater inflater;
    public List<SearchViewListData> mDatas;

    public WishResultAdapter(Context context, List<SearchViewListData> list) {
        mContext = context;
        // The list is kept as given, so changes made to it later show up after a notify.
        mDatas = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public MarketRecommendRecycleViewAdapter.MySingleViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Every row inflates the same fixed id, whatever the view type.
        View itemView = inflater.inflate(2131493575, parent, false);
        return new MarketRecommendRecycleViewAdapter.MySingleViewHolder(itemView, mContext);
    }

    @Override
    public void onBindViewHolder(MarketRecommendRecycleViewAdapter.MySingleViewHolder holder, int position) {
        // Only the null case is checked. A position outside the list's range still throws from
        // get.
        if (mDatas == null) {
            return;
        }

        holder.getSingleViewHolder().setData(mDatas.get(position), position);
    }

}
