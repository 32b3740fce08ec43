/*
 * View holder for a vertical image-and-text filter tag. It inflates its own layout against the
 * given parent without attaching it, since the RecyclerView attaches the view itself, and leaves
 * binding entirely to the base class.
 */
package com.selvovel.u2market.advancefilter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selvovel.u2market.R;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.common.AdvancedFilterImageTextBaseViewHolder;

public class AdvancedFilterImageTextVerticalViewHolder extends AdvancedFilterImageTextBaseViewHolder {
    public AdvancedFilterImageTextVerticalViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_advanced_filter_image_text_vertical_layout, parent, false));
    }

    @Override
    public void bindData(AdvancedFilterData.AdvancedFilterItem data) {
        super.bindData(data);
    }
}
