/*
 * Renders ProvinceBean rows through EAdapter and styles each by its select flag. setData shows the
 * given list itself, so changing flags on its beans and then calling setData or
 * notifyDataSetChanged restyles the rows.
 */
package com.selvovel.homemine.mine.vehicletools.violation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.homemine.mine.vehicletools.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Province column of the violation city picker; the chosen province stands out.
 */
public class ProvinceAdapter extends EAdapter<ProvinceBean> {

    public ProvinceAdapter(List<ProvinceBean> list, Context context, int itemLayoutID) {
        super(list, context, itemLayoutID);
    }

    public void setData(List<ProvinceBean> list) {
        // A null list is swapped for an empty one, so the column simply empties.
        mList = list == null ? new ArrayList<ProvinceBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public void setView(EViewHolder holder, ProvinceBean item, int position, View convertView, ViewGroup parent) {
        TextView name = (TextView) holder.getViewById(R.id.violation_province_name);
        name.setText(item.getName());
        // Both colors are set in each branch because a recycled row would otherwise keep the
        // previous province's highlight.
        if (item.isSelect()) {
            name.setTextColor(mContext.getResources().getColor(R.color.ky));
            name.setBackgroundColor(mContext.getResources().getColor(R.color.violation_province_selected_bg));
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.violation_text));
            name.setBackgroundColor(mContext.getResources().getColor(R.color.violation_province_bg));
        }
    }
}
