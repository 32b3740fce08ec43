/*
 * Lists the items of one search section as plain text rows, with every row of the adapter sharing
 * the single type given at construction. A tap on a row reports that type, the item and its
 * position to the OnSearchItemClickListener, which SearchFragment dispatches per type.
 */
package com.selvovel.u2market.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.search.bean.SearchBean;
import com.selvovel.u2market.search.listener.OnSearchItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.SearchItemViewHolder> {

    public int mItemType;
    public List<SearchBean.ContentListBean> mDataList;
    public LayoutInflater mInflater;
    public OnSearchItemClickListener mItemClickListener;

    /**
     * A null dataList becomes an empty list, so getItemCount and binding never see null.
     */
    public SearchItemAdapter(Context context, int type, List<SearchBean.ContentListBean> dataList, OnSearchItemClickListener clickListener) {
        mItemType = type;
        mItemClickListener = clickListener;
        mInflater = LayoutInflater.from(context);
        mDataList = dataList;
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
    }

    @Override
    public SearchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every section type inflates the same layout; the view holder requires its root to be a
        // TextView.
        View view = mInflater.inflate(R.layout.item_search_title_txt, parent, false);
        return new SearchItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchItemViewHolder holder, final int position) {
        // All three known types bind the same way; any other type leaves the recycled row's old
        // text in place.
        switch (mItemType) {
            case 0:
                holder.name.setText(mDataList.get(position).getText());
                break;
            case 1:
                holder.name.setText(mDataList.get(position).getText());
                break;
            case 2:
                holder.name.setText(mDataList.get(position).getText());
                break;
        }

        // position is captured when the row is bound, so the click reports the item at that index
        // in mDataList.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mItemType, mDataList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // One adapter serves a single section, so every row reports the same view type.
        return mItemType;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class SearchItemViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public SearchItemViewHolder(View itemView) {
            super(itemView);
            // The inflated root itself is the TextView, so no child lookup is done.
            name = (TextView) itemView;
        }
    }
}
