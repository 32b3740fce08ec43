/*
 * Backs the list of hot-search price ranges. Each row shows a title and reports its position to
 * the SectionItemClickListener when tapped. Like the brand adapter, but with no image, it keeps
 * its own copy of the list, and setList replaces that copy and then refreshes the rows.
 */
package com.selvovel.commonmodules.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.bean.HotSearchListBean;

import java.util.ArrayList;

public class HomeHotSearchPriceAdapter extends BaseAdapter {


    public ArrayList<HotSearchListBean.CommonBean.PriceListBean> list = new ArrayList<>();
    public Context context;
    public SectionItemClickListener sectionItemClickListener;


    public HomeHotSearchPriceAdapter(ArrayList<HotSearchListBean.CommonBean.PriceListBean> list,
                                     Context context, SectionItemClickListener sectionItemClickListener) {
        this.context = context;
        this.list.clear();
        // Copies the elements, so later edits to the caller's list are not seen. A null argument
        // makes addAll throw.
        this.list.addAll(list);
        this.sectionItemClickListener = sectionItemClickListener;
    }


    @Override
    public int getCount() {
        if(list == null){
            return 0;
        }
        return this.list.size();
    }


    @Override
    public HotSearchListBean.CommonBean.PriceListBean getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when setList reorders the data.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // Inflates and caches the row views only when there is no recycled view to reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.home_hot_search_price_layout, null);
            holder.home_hot_search_item_text = (TextView) convertView.findViewById(R.id.home_hot_search_item_text);
            holder.home_hot_search_item_rl = (RelativeLayout) convertView.findViewById(R.id.home_hot_search_item_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.home_hot_search_item_text.setText(list.get(position).getTitle());
        // Rebinds the listener on every call, so a recycled row reports the position it currently
        // shows.
        holder.home_hot_search_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionItemClickListener != null) {
                    sectionItemClickListener.sectionItemClick(position);
                }
            }
        });

        return convertView;
    }


    public static class ViewHolder {
        public TextView home_hot_search_item_text;
        public RelativeLayout home_hot_search_item_rl;
    }


    public void setList(ArrayList<HotSearchListBean.CommonBean.PriceListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        // The old items are dropped before the new ones are added, and the rows are then redrawn.
        notifyDataSetChanged();
    }


    public interface SectionItemClickListener {
        public void sectionItemClick(int position);
    }
}
