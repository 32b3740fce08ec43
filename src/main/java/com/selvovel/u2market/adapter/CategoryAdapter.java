/*
 * Draws selection like CarFilterAdapter's single mode but for CategoryBean, reading its name and
 * enable fields directly; selection is one index, -1 for none, and setSelectedIndex redraws.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice grid of car categories (CategoryBean rows). The adapter draws the selected cell
 * itself; with showEnable a category whose enable is "0" is greyed out.
 */
public class CategoryAdapter extends EAdapter<CategoryBean> {

    private boolean showEnable;
    private int selectedIndex = -1;

    public CategoryAdapter(Context context, List<CategoryBean> list, boolean showEnable) {
        super(list, context, R.layout.car_filter_item);
        this.showEnable = showEnable;
    }

    /**
     * Null becomes an empty list; it neither redraws nor resets selectedIndex, which then points
     * at whatever row is at that position.
     */
    public void setItems(List<CategoryBean> items) {
        mList = items == null ? new ArrayList<CategoryBean>() : items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void setView(EViewHolder holder, CategoryBean item, int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) holder.getViewById(R.id.car_filter_text);
        text.setText(item.name);
        // Greying applies only with showEnable and an enable of exactly "0"; a null enable counts
        // as enabled.
        boolean disabled = showEnable && "0".equals(item.enable);
        // A disabled row is never drawn selected, though selectedIndex may still point at it.
        text.setSelected(!disabled && position == selectedIndex);
        text.setEnabled(!disabled);
        text.setTextColor(mContext.getResources().getColor(disabled ? R.color.car_filter_disabled
                : position == selectedIndex ? R.color.car_filter_selected : R.color.car_filter_normal));
    }
}
