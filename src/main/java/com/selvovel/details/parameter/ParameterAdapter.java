/*
 * Feeds a ListView from a flat list of ParameterShowBean in which headers and configs are
 * interleaved in display order. Each row's layout is chosen from the bean's type. The two view
 * types keep the ListView from recycling a header row as a config row, or the other way round.
 */
package com.selvovel.details.parameter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.details.R;
import com.selvovel.details.bean.ParameterShowBean;

import java.util.List;

/**
 * Rows of the parameter list: type 0 is a group header (marked when the group holds a flagged
 * config), type 1 a config with its value and unit.
 */
public class ParameterAdapter extends BaseAdapter {

    public final Context mContext;
    public final List<ParameterShowBean> mList;

    public ParameterAdapter(Context context, List<ParameterShowBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ParameterShowBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 0 is a header; every other type, not just 1, is drawn as a config row.
        return getItem(position).getType() == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParameterShowBean bean = getItem(position);
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.detail_parameter_group_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tvParameterGroup)).setText(bean.getKey());
            // is_bp equal to 1 shows the group's mark; any other value hides it, which also clears
            // the mark on a recycled header.
            convertView.findViewById(R.id.tvParameterGroupBp).setVisibility(bean.getIs_bp() == 1 ? View.VISIBLE : View.GONE);
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.detail_parameter_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tvParameterKey)).setText(bean.getKey());
            // A null value shows as empty, and the unit is added only when both are non-empty:
            // value 4.5 with unit m shows 4.5m, while an empty value shows nothing rather than a
            // bare unit.
            String value = bean.getValue() == null ? "" : bean.getValue();
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(bean.getUnit())) {
                value = value + bean.getUnit();
            }
            ((TextView) convertView.findViewById(R.id.tvParameterValue)).setText(value);
        }
        return convertView;
    }
}
