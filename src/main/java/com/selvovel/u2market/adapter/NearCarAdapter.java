/*
 * Shows a list of SearchViewListData in a RecyclerView by reusing
 * MarketRecommendRecycleViewAdapter's MySingleViewHolder. Each row inflates
 * wish_result_adapter_item_view and hands its item and position to the holder's inner single-view
 * holder. Data arrives only through setData, which swaps the whole list and redraws.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cars near a reserved one, drawn with the market list's car holder.
 */
public class NearCarAdapter extends RecyclerView.Adapter<MarketRecommendRecycleViewAdapter.MySingleViewHolder> {

    private final Context mContext;
    private List<SearchViewListData> mDatas = new ArrayList<>();

    public NearCarAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SearchViewListData> data) {
        // The caller's list is kept by reference, not copied, and null becomes an empty list so
        // getItemCount never sees null.
        mDatas = data == null ? new ArrayList<SearchViewListData>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public MarketRecommendRecycleViewAdapter.MySingleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketRecommendRecycleViewAdapter.MySingleViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.wish_result_adapter_item_view, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(MarketRecommendRecycleViewAdapter.MySingleViewHolder holder, int position) {
        holder.getSingleViewHolder().setData(mDatas.get(position), position);
    }
}
