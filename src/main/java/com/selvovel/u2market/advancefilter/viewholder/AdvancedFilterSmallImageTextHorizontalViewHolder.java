/*
 * View holder for a small horizontal image-and-text filter tag. The layout is inflated with the
 * parent for its layout params but not attached, because the RecyclerView adds the view later;
 * bindData only passes the item on to the base class.
 */
package com.selvovel.u2market.advancefilter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selvovel.u2market.R;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.common.AdvancedFilterImageTextBaseViewHolder;

public class AdvancedFilterSmallImageTextHorizontalViewHolder extends AdvancedFilterImageTextBaseViewHolder {

    public AdvancedFilterSmallImageTextHorizontalViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_advanced_filter_small_image_text_horizontal_layout, parent, false));
    }

    @Override
    public void bindData(AdvancedFilterData.AdvancedFilterItem data) {
        super.bindData(data);
    }
}
