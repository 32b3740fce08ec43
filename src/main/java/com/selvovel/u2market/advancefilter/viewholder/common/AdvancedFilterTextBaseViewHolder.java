/*
 * Option cell that shows the item's text, styling its background and text colour from its selected
 * and is_enable flags.
 */
package com.selvovel.u2market.advancefilter.viewholder.common;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.selvovel.u2market.R;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;

/**
 * description: only text
 */
public abstract class AdvancedFilterTextBaseViewHolder extends AdvancedFilterSelectableItemViewHolder {


    public final ViewGroup advanced_filter_container;
    public final TextView advanced_filter_tv;

    public AdvancedFilterTextBaseViewHolder(View itemView) {
        super(itemView);
        advanced_filter_container = itemView.findViewById(R.id.advanced_filter_container);
        advanced_filter_tv = itemView.findViewById(R.id.advanced_filter_tv);
    }

    @Override
    public void bindData(AdvancedFilterData.AdvancedFilterItem data) {
        if (!TextUtils.isEmpty(data.getText())) {
            advanced_filter_tv.setText(data.getText());
        } else {
            // Sets empty text rather than skipping, so a recycled cell drops the previous text.
            advanced_filter_tv.setText("");
        }

        // Only a selected value of 1 counts as selected; any other value takes the unselected
        // path.
        if (data.getSelected() == 1) {
            // A selected but disabled item keeps the plain selectable background and uses the
            // #999999 text, like a disabled unselected item.
            if (data.getIs_enable() == 0) {
                ViewCompat.setBackground(advanced_filter_container, itemView.getContext().getResources().getDrawable(R.drawable.filter_style_selectable));
                advanced_filter_tv.setTextColor(Color.parseColor("#999999"));
            } else {
                ViewCompat.setBackground(advanced_filter_container, itemView.getContext().getResources().getDrawable(R.drawable.filter_style_selected));
                advanced_filter_tv.setTextColor(Color.parseColor("#ff4800"));
            }
        } else {
            // Unselected items always use the selectable background, and only the text colour
            // depends on is_enable.
            ViewCompat.setBackground(advanced_filter_container, itemView.getContext().getResources().getDrawable(R.drawable.filter_style_selectable));
            if (data.getIs_enable() == 0) {
                advanced_filter_tv.setTextColor(Color.parseColor("#999999"));
            } else {
                advanced_filter_tv.setTextColor(Color.parseColor("#202020"));
            }
        }
    }
}
