/*
 * View holder for a plain text filter tag. It inflates its text layout against the parent without
 * attaching it, and bindData only hands the item to the base class.
 */
package com.selvovel.u2market.advancefilter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selvovel.u2market.R;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;

public class AdvancedFilterTextViewHolder extends AdvancedFilterTextBaseViewHolder {
    public AdvancedFilterTextViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_advanced_filter_textview_0006_layout, parent, false));
    }

    @Override
    public void bindData(AdvancedFilterData.AdvancedFilterItem data) {
        super.bindData(data);
    }
}
