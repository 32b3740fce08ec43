/*
 * Shows the landing page's sections, one RecyclerView row per SearchBean, all inflated from one
 * section layout. The section id picks the holder class. Each holder gets the context, its section
 * and both click listeners, so clicks go to the listeners passed in and are never handled by the
 * adapter itself.
 */
package com.selvovel.u2market.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.search.bean.SearchBean;
import com.selvovel.u2market.search.holder.BaseSearchViewHolder;
import com.selvovel.u2market.search.holder.SearchBrandViewHolder;
import com.selvovel.u2market.search.holder.SearchHistoryViewHolder;
import com.selvovel.u2market.search.holder.SearchModelViewHolder;
import com.selvovel.u2market.search.listener.OnSearchItemClickListener;
import com.selvovel.u2market.search.listener.OnSearchRightClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections of the search landing page; a section's id (0 history, 1 brand, 2 model) picks its
 * holder.
 */
public class SearchAdapter extends RecyclerView.Adapter<BaseSearchViewHolder> {
    private final Context mContext;
    private final OnSearchRightClickListener mRightListener;
    private final OnSearchItemClickListener mItemListener;
    /**
     * Never null: it starts empty, and setData turns null into an empty list.
     */
    private List<SearchBean> mDataList = new ArrayList<>();

    public SearchAdapter(Context context, OnSearchRightClickListener rightListener, OnSearchItemClickListener itemListener) {
        mContext = context;
        mRightListener = rightListener;
        mItemListener = itemListener;
    }

    public void setData(List<SearchBean> dataList) {
        // The list is kept, not copied, so removeData also removes from the caller's list.
        mDataList = dataList == null ? new ArrayList<SearchBean>() : dataList;
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Out-of-range positions are ignored. For example, removeData(3) on three sections does
        // nothing.
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        mDataList.remove(position);
        // Redraws the whole list, not only the removed row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getId();
    }

    @NonNull
    @Override
    public BaseSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_section, parent, false);
        // Any id other than 0 or 1, not only 2, gets the model holder.
        switch (viewType) {
            case 0:
                return new SearchHistoryViewHolder(view);
            case 1:
                return new SearchBrandViewHolder(view);
            default:
                return new SearchModelViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseSearchViewHolder holder, int position) {
        holder.setData(mContext, mDataList.get(position), mRightListener, mItemListener);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
