/*
 * Shows a second line under each filter name, using its own layout and reusing bindState for the
 * main text so that selection and greying work as in CarFilterAdapter.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarFilterBean;

import java.util.List;

/**
 * Filter grid of car generations: each cell shows the generation name over its second name.
 */
public class CarSeriesAdapter extends CarFilterAdapter {

    public CarSeriesAdapter(Context context, List<CarFilterBean> list, boolean multiple, boolean showEnable) {
        super(context, list, multiple, showEnable, R.layout.car_series_item);
    }

    @Override
    public void setView(EViewHolder holder, CarFilterBean item, int position, View convertView, ViewGroup parent) {
        TextView name = (TextView) holder.getViewById(R.id.car_filter_text);
        TextView second = (TextView) holder.getViewById(R.id.car_series_second);
        name.setText(item.getName());
        second.setText(item.getSecondName());
        // TextUtils.isEmpty treats null as empty, so a row without a second name hides the line.
        second.setVisibility(TextUtils.isEmpty(item.getSecondName()) ? View.GONE : View.VISIBLE);
        bindState(name, item, position);
        // Must run after bindState so the second line copies the colour just chosen for the name;
        // only the colour is copied, not the selected or enabled state.
        second.setTextColor(name.getCurrentTextColor());
    }
}
