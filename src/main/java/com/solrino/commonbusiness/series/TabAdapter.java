/*
 * Adapts a list of TabBeans into tab rows and marks at most one tab as selected. The first tab
 * shows only its name, and every other tab shows its name followed by its count in parentheses.
 * The selected tab's TextView is disabled and all others are enabled. setTabSelectArray replaces
 * the selection and redraws.
 */
package com.solrino.commonbusiness.series;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.series.bean.TabBean;

import java.util.List;

public class TabAdapter extends BaseAdapter {

    public List<TabBean> mList;
    public LayoutInflater mInflater;

    /**
     * Maps a position to true for the selected tab; a missing key means not selected.
     */
    public SparseArray<Boolean> tabSelectArray;

    public TabAdapter(Context context, List<TabBean> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        tabSelectArray = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public TabBean getItem(int i) {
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
            convertView = mInflater.inflate(R.layout.item_top_tab, parent,
                    false);
            holder = new ViewHolder();
            holder.tv_tab = (TextView) convertView.findViewById(R.id.tv_tab);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TabBean tabBean = mList.get(position);

        // Position 0 omits the count; for example, a tab named "SUV" with num 12 at any other
        // position shows "SUV(12)".
        if (position == 0) {
            holder.tv_tab.setText(tabBean.getName());
        } else {
            holder.tv_tab.setText(tabBean.getName() + "(" + tabBean.getNum() + ")");
        }

        // A null or false entry enables the tab, and only the marked position is disabled.
        if (tabSelectArray.get(position) == null || tabSelectArray.get(position) == false) {
            holder.tv_tab.setEnabled(true);
        } else {
            holder.tv_tab.setEnabled(false);
        }
        return convertView;
    }

    public void setTabSelectArray(int position) {
        // Clearing before putting keeps at most one position marked at a time.
        tabSelectArray.clear();
        tabSelectArray.put(position, true);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView tv_tab;

        private ViewHolder() {
        }
    }
}
