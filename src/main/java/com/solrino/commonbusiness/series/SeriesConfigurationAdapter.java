/*
 * Adapts one ConfigBean's item list for a grid of selectable options and keeps the selection in
 * each item's own selected flag rather than in the adapter. Selected items are drawn with the
 * selected shape and orange text, and the others with the unselected shape and grey text.
 * setSelectedPosition applies toggle, single-select or multi-select rules, and also clears every
 * item when it is given Integer.MIN_VALUE. It then redraws the grid.
 */
package com.solrino.commonbusiness.series;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.series.bean.ConfigBean;
import com.solrino.commonbusiness.series.bean.ConfigItemBean;

import java.util.ArrayList;

public class SeriesConfigurationAdapter extends BaseAdapter {

    public LayoutInflater mInflater;
    public Context mContext;
    public ArrayList<ConfigItemBean> mList;

    public boolean mMultiSelect = false;

    public SeriesConfigurationAdapter(Context context, ConfigBean configBean) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        // Keeps the list returned by getList() and writes selection flags into its items, so
        // whoever holds the ConfigBean sees the same flags.
        mList = configBean.getList();
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so getView is never asked for a row.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ConfigItemBean getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // New rows are inflated with the grid as parent but not attached to it, and the holder
            // is cached in the tag so recycled rows skip findViewById.
            convertView = mInflater.inflate(R.layout.item_series_configuration_item, parent,
                    false);
            holder = new ViewHolder();
            holder.tv_configuration = (TextView) convertView.findViewById(R.id.tv_content);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ConfigItemBean bean = mList.get(position);
        // Both branches reset the background and colour because a recycled row may still show
        // another item's state.
        if (bean.isSelected()) {
            holder.tv_configuration.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_series_configuration_item_selected));
            holder.tv_configuration.setTextColor(Color.parseColor("#FF4800"));
        } else {
            holder.tv_configuration.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_series_configuration_item_unselected));
            holder.tv_configuration.setTextColor(Color.parseColor("#404040"));
        }


        holder.tv_configuration.setText(bean.getText());
        return convertView;
    }

    /**
     * Tapping a selected item deselects it. Otherwise single-select clears every item before
     * selecting the tapped one, while multi-select only adds to the selection. For example, in
     * single-select with item 1 selected, tapping 2 leaves only 2 selected, and tapping 2 again
     * leaves none selected.
     */
    public void setSelectedPosition(int position) {
        if (position == Integer.MIN_VALUE) {
            for (ConfigItemBean bean : mList) {
                bean.setSelected(false);
            }
        } else {
            if (mList.get(position).isSelected()) {
                mList.get(position).setSelected(false);
            } else {
                if(!mMultiSelect){
                    for (ConfigItemBean bean : mList) {
                        bean.setSelected(false);
                    }
                }
                mList.get(position).setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView tv_configuration;

        private ViewHolder() {
        }
    }

    public void setMultiSelect(boolean multiSelect) {
        mMultiSelect = multiSelect;
    }
}
