/*
 * Turns a list of SearchTip items into rows for an AdapterView, inflating one row per tip and
 * keeping its ViewHolder in the view's tag. setList replaces the data and clear empties it, and
 * both refresh the list. searchType picks which tip field fills the row.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.SearchTip;

import java.util.List;

public class SearchTipsAdapter extends BaseAdapter {
    
    
    public Context mContext;
    /**
     * Null is allowed here. getCount then reports zero, but getItem and getView read the list
     * directly and need it to be non-null.
     */
    public List<SearchTip> list = null;
    /**搜索类型*/
    public int searchType;

    /**
     * Only stores the mode, which getView reads on the next redraw. It does not refresh the list
     * by itself.
     */
    public void setSearchCar(int type){
        searchType = type;
    }


    public void setList(List<SearchTip> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    public SearchTipsAdapter(List<SearchTip> list, Context ctx) {
        super();
        this.list = list;
        mContext = ctx;
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SearchTip getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled. A new view gets a fresh holder stored as its tag, and a reused view
        // gets its holder back from that tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.lib_market_item_search_tip, null);
            holder = new ViewHolder();
            holder.findView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchTip tip = list.get(position);
        // Only modes 0 and 2 write to the row: mode 0 shows the keyword and mode 2 the title, and
        // both hide the count view. With any other mode, a recycled row keeps the text it showed
        // before.
        switch (searchType){
            case 0:
                holder.tvText.setText(tip.getKeyword());
                holder.tvTotal.setText(tip.getTotal());
                //无论什么情况，都隐藏掉
                holder.tvTotal.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvText.setText(tip.getTitle());
                holder.tvTotal.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvText;
        public TextView tvTotal;

        public final void findView(View v){
            tvText=v.findViewById(R.id.tv_text);
            tvTotal=v.findViewById(R.id.tv_total);
        }
    }

    /**
     * Empties the current list object in place, so a list passed in through the constructor or
     * setList is emptied for its owner too. Nothing happens when no list is set.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }
}
