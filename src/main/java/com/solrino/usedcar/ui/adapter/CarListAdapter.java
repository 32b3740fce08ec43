/*
 * Feeds car rows to a ListView, inflating list__item only when there is no recycled view and
 * keeping a SingleViewHolder in the view's tag, so a reused row is only rebound. setData replaces
 * the backing list and notifies the list at once. setOptions only stores two flags that getView
 * reads on each bind, so rows already on screen keep their old state until they are drawn again. A
 * null list is always replaced by an empty one, so getCount returns 0 rather than throwing.
 */
package com.solrino.usedcar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.viewholder.SingleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Car rows of a ListView, drawn by the market's SingleViewHolder. setOptions says whether a row
 * handles its own taps (else the list's item listener does) and whether rows show their radar.
 */
public class CarListAdapter extends BaseAdapter {
    private final Context context;
    private List<SearchViewListData> list;
    private boolean itemClickable;
    private boolean radarShow;

    public CarListAdapter(List<SearchViewListData> list, Context context) {
        // Null becomes an empty list here and in setData, so getCount, getItem and getView never
        // dereference null.
        this.list = list == null ? new ArrayList<SearchViewListData>() : list;
        this.context = context;
    }

    public void setOptions(boolean itemClickable, boolean radarShow) {
        this.itemClickable = itemClickable;
        this.radarShow = radarShow;
    }

    public void setData(List<SearchViewListData> list) {
        this.list = list == null ? new ArrayList<SearchViewListData>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchViewListData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change meaning whenever setData swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list__item, parent, false);
            // The holder receives the host context's simple class name; an Activity named
            // ListPage, for example, would pass "ListPage".
            holder = new SingleViewHolder(context, convertView, context.getClass().getSimpleName());
            convertView.setTag(holder);
        } else {
            holder = (SingleViewHolder) convertView.getTag();
        }
        // Every bind sets the row's data, because a recycled view still shows the previous row it
        // held.
        holder.setData(list.get(position), position);
        if (radarShow) {
            holder.setDadarVisible(true, -1, position);
        }
        // Clickability is written on every bind, so a recycled row cannot keep the setting of the
        // row it last showed.
        holder.setItemClickable(itemClickable);
        return convertView;
    }
}
