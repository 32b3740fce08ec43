/*
 * Adapts a list of SearchViewListData to list rows, each drawn by a SingleViewHolder created with
 * the "ChatActivity" tag and reused through the row view's tag. The fragment replaces the data
 * with setList and empties it with clear. Taps on a row's image are reported through
 * OnItemPicClickListener with the adapter position.
 */
package com.selvovel.u2market.chatcarhistory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.viewholder.SingleViewHolder;

import java.util.ArrayList;

public class ChatHistoryListAdapter extends BaseAdapter {

    /**
     * setList stores the caller's list itself, so clear here and later changes by the caller act
     * on the same object.
     */
    public ArrayList<SearchViewListData> mList;
    /**
     * Applied only when a holder is first created, so it must be set before rows are inflated to
     * reach every row.
     */
    public String original;
    public Context context;
    /**
     * Holds the holder of the row bound last; getView resets it on each call.
     */
    public SingleViewHolder holder;
    public OnItemPicClickListener onItemPicClickListener;

    public void setList(ArrayList<SearchViewListData> list) {
        if (mList == null) {
            mList = new ArrayList();
        }
        this.mList = list;
        notifyDataSetChanged();
    }

    public interface OnItemPicClickListener {
        void onItemPicClick(int position);
    }

    /**
     * A null list becomes an empty one, so getItem and clear work before setList is called.
     */
    public ChatHistoryListAdapter(ArrayList<SearchViewListData> list, Context context, OnItemPicClickListener itemPicClickListener) {
        this.mList = list;
        this.onItemPicClickListener = itemPicClickListener;

        if (this.mList == null) {
            this.mList = new ArrayList();
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        // The null check covers setList storing a null list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SearchViewListData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView != null) {
            holder = (SingleViewHolder) convertView
                    .getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.list__item,
                    parent, false);
            holder = new SingleViewHolder(context, convertView, "ChatActivity");
            if (!TextUtils.isEmpty(original)) {
                holder.setOriginal(original);
            }
            convertView.setTag(holder);
        }
        holder.setData(mList.get(position), position);
        // The image listener is rebound on each call, because a recycled view would otherwise
        // report the position it was first bound to.
        holder.ivItemPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemPicClickListener) {
                    onItemPicClickListener.onItemPicClick(position);
                }
            }
        });
        // Switches off the holder's own item clicking for every bound row, new or recycled.
        holder.setItemClickable(false);
        return convertView;
    }

    /**
     * Empties the stored list in place rather than replacing it, so any other reference to that
     * list also sees it empty.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
}
