/*
 * Binds CarFilterBean rows into text cells and tracks selection in the mode chosen at
 * construction. isSelected reads the store of that mode, and bindState turns selection and the
 * enable flag into the cell's selected, enabled and colour state; CarSeriesAdapter reuses
 * bindState with its own layout.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of filter cells. Single choice keeps one selected position (-1 for none); multiple choice
 * keeps a set of positions that addSelected toggles. With showEnable a cell whose enable is "0" is
 * drawn greyed out.
 */
public class CarFilterAdapter extends EAdapter<CarFilterBean> {

    private boolean multiple;
    private boolean showEnable;
    private int selectedIndex = -1;
    /**
     * Positions are kept as decimal strings, so addSelected must get the form String.valueOf
     * gives: "2" matches position 2, "02" does not.
     */
    private List<String> selected = new ArrayList<String>();

    public CarFilterAdapter(Context context, List<CarFilterBean> list) {
        this(context, list, false, false);
    }

    public CarFilterAdapter(Context context, List<CarFilterBean> list, boolean multiple, boolean showEnable) {
        this(context, list, multiple, showEnable, R.layout.car_filter_item);
    }

    /**
     * Lets subclasses supply a layout; the base setView still needs a TextView with id
     * car_filter_text in it.
     */
    protected CarFilterAdapter(Context context, List<CarFilterBean> list, boolean multiple, boolean showEnable, int layoutId) {
        super(list, context, layoutId);
        this.multiple = multiple;
        this.showEnable = showEnable;
    }

    public CarFilterBean getBean(int position) {
        return getItem(position);
    }

    /**
     * Null becomes an empty list. It neither redraws nor resets selection, and selections are kept
     * by position, so they now mark whatever rows sit at those positions.
     */
    public void setItems(List<CarFilterBean> items) {
        mList = items == null ? new ArrayList<CarFilterBean>() : items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /** Selects the position, or deselects it when it is already selected. */
    public void addSelected(String position) {
        // remove returns false when the position was absent, so one call toggles: calling
        // addSelected("2") twice leaves position 2 unselected.
        if (!selected.remove(position)) {
            selected.add(position);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * Unlike addSelected it does not call notifyDataSetChanged, so the cells change only at the
     * next redraw.
     */
    public void clearSelected() {
        selected.clear();
    }

    /**
     * Only the store of the current mode counts: in multiple mode selectedIndex is ignored, and in
     * single mode the set is ignored.
     */
    public boolean isSelected(int position) {
        return multiple ? selected.contains(String.valueOf(position)) : position == selectedIndex;
    }

    @Override
    public void setView(EViewHolder holder, CarFilterBean item, int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) holder.getViewById(R.id.car_filter_text);
        text.setText(item.getName());
        bindState(text, item, position);
    }

    protected void bindState(TextView text, CarFilterBean item, int position) {
        // A disabled cell is never shown as selected even when its position is selected; the
        // selection is kept, only hidden.
        boolean disabled = showEnable && "0".equals(item.getEnable());
        text.setSelected(!disabled && isSelected(position));
        text.setEnabled(!disabled);
        text.setTextColor(mContext.getResources().getColor(disabled ? R.color.car_filter_disabled
                : isSelected(position) ? R.color.car_filter_selected : R.color.car_filter_normal));
    }
}
