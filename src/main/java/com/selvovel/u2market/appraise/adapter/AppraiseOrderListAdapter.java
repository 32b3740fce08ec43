/*
 * Shows comment rows in a RecyclerView, taking each row's view type from the item's getType: 0 is
 * a comment row and 1 is a footer row. Items are appended through addAllmList or addItem, and each
 * change redraws the whole list. getLastId supplies the id of the last real comment for paging.
 * The constructor keeps the caller's list reference itself, so changes made to that list elsewhere
 * show up here.
 */
package com.selvovel.u2market.appraise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.appraise.bean.AppraiseListItemBean;
import com.selvovel.u2market.appraise.viewholder.AppraiseItemViewHolder;
import com.selvovel.u2market.view.ExpandableTextView;
import com.selvovel.u2market.viewholder.MarketNoMoreCarViewHolder;

import java.util.ArrayList;

public class AppraiseOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    public final LayoutInflater mLayoutInflater;
    public ArrayList<AppraiseListItemBean> mList = new ArrayList<>();


    public AppraiseOrderListAdapter(Context context, ArrayList<AppraiseListItemBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than 0 or 1 returns null, so every item must carry one of those two
        // types.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // 评价条目
            case 0:

                View view;
                view = mLayoutInflater.inflate(R.layout.item_appraise_list_layout, parent, false);
                holder = new AppraiseItemViewHolder(view);
                break;
            // 没有更多
            case 1:
                View viewNoMore = LayoutInflater.from(mContext).inflate(R.layout.item_appraise_nomore, parent, false);
                holder = new MarketNoMoreCarViewHolder(viewNoMore);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only comment rows bind data, and footer rows fall to default and stay as inflated.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                ((AppraiseItemViewHolder) holder).setData(mList.get(position), position,
                        new ExpandableTextView.OnExpandStateChangeListener() {
                    @Override
                    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                        // 在这里记录mTextView的状态
                        mList.get(position).setExpanded(isExpanded);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so getItemViewType is never asked for a position in
        // that case.
        return mList == null? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    /**
     * Null or empty input changes nothing and triggers no redraw; otherwise the items go on the
     * end.
     */
    public void addAllmList(ArrayList<AppraiseListItemBean> appraiseListData) {
        if (null == mList) {
            mList = new ArrayList<>();
        }

        if (appraiseListData != null && appraiseListData.size() > 0) {
            mList.addAll(appraiseListData);
            notifyDataSetChanged();
        }
    }

    public void addItem(AppraiseListItemBean item) {
        if (null == mList) {
            mList = new ArrayList<AppraiseListItemBean>();
        }

        if (null != item) {
            mList.add(item);
            notifyDataSetChanged();
        }
    }

    public ArrayList<AppraiseListItemBean> getList() {
        // Returns a copy, so callers can change the result without touching the adapter's rows.
        return mList != null? new ArrayList<>(mList) : new ArrayList<>();
    }

    public void clear() {
        // A redraw happens only when there was something to remove.
        if (null != mList && mList.size() > 0) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Example: comment ids "10" and "11" followed by a footer give "11". An empty list, a blank
     * last id, or a list holding only the footer gives "0".
     */
    public String getLastId() {
        if (null != mList && 0 != mList.size()) {
            AppraiseListItemBean orderItemBean = mList.get(mList.size() - 1);
            // Skips a trailing footer row; a list holding only the footer gives no row here.
            if (orderItemBean.getType() == 1)
                orderItemBean = mList.size() > 1 ? mList.get(mList.size() - 2) : null;

            if (orderItemBean != null && !TextUtils.isEmpty(orderItemBean.getComment_id())) {
                return orderItemBean.getComment_id();
            } else {
                return "0";
            }
        } else {
            return "0";
        }
    }

}
