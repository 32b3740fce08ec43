/*
 * List adapter for place search rows with two display modes: with init false each row shows an
 * AMap Tip's name and district plus address, with init true it shows the SearchBean's own name and
 * detail address. The list is held by reference, so setTipList replaces the caller's list contents
 * in place and then redraws; SearchView relies on this to read tapped items from its own list.
 */
package com.selvovel.sellcar.function.search_address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.selvovel.sellcar.R;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends BaseAdapter {
    public List<SearchBean> mList;
    public Context context;
    public boolean init;

    /**
     * Second copy of each list passed to setTipList, refilled together with mList.
     */
    public List<SearchBean> mCacheList;

    public SearchListAdapter(List<SearchBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
        this.mCacheList = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchBean bean = mList.get(position);
        ViewHolder viewHolder = null;
        if (bean != null) {
            Tip tip = bean.getTip();
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_search_layout, parent, false);
                viewHolder.tv_location_name = convertView.findViewById(R.id.tv_location_name);
                viewHolder.tv_location_name_details = convertView.findViewById(R.id.tv_location_name_details);
                viewHolder.tv_distance = convertView.findViewById(R.id.tv_distance);
                // The holder is stored as the tag so recycled rows reuse their looked-up views
                // instead of searching again.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The distance field is hidden for every bound row.
            viewHolder.tv_distance.setVisibility(View.GONE);
            if (!init) {
                if (tip != null) {
                    viewHolder.tv_location_name.setText(tip.getName());
                    // A null district becomes an empty prefix, so the line reads just the address.
                    viewHolder.tv_location_name_details.setText((tip.getDistrict() != null ? tip.getDistrict() : "") + tip.getAddress());
                }
            } else {
                viewHolder.tv_location_name.setText(bean.getName());
                viewHolder.tv_location_name_details.setText(bean.getAddressDetail());
            }
        }
        return convertView;
    }

    public boolean isInit() {
        return init;
    }

    public void setTipList(List<SearchBean> list) {
        // When mList is null nothing is copied, but the list is still told to redraw.
        if (mList != null) {
            mList.clear();
            mList.addAll(list);

            mCacheList.clear();
            mCacheList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public static class ViewHolder {
        public TextView tv_location_name;
        public TextView tv_location_name_details;
        public TextView tv_distance;
    }
}
