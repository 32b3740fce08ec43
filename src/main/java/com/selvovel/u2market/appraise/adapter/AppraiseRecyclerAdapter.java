/*
 * RecyclerView adapter with at most one row: it holds a single AppraiseListItemBean and binds it,
 * together with the context, into an AppraiseRecyclerViewHolder. A null bean gives zero rows.
 */
package com.selvovel.u2market.appraise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.appraise.bean.AppraiseListItemBean;
import com.selvovel.u2market.viewholder.AppraiseRecyclerViewHolder;

public class AppraiseRecyclerAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public LayoutInflater mInflater;
    public AppraiseListItemBean appraiseListItemBean;

    public AppraiseRecyclerAdapter(Context context, AppraiseListItemBean appraiseListItemBean) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.appraiseListItemBean = appraiseListItemBean;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, because there is only one kind of row.
        AppraiseRecyclerViewHolder viewHolder =
                new AppraiseRecyclerViewHolder(mInflater.inflate(R.layout.item_appraise_recycler_item_view, parent,
                        false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AppraiseRecyclerViewHolder) holder).setData(mContext, appraiseListItemBean);
    }

    @Override
    public int getItemCount() {
        return appraiseListItemBean == null ? 0 : 1;
    }
}
