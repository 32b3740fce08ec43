/*
 * Option cell that adds an optional image to the text cell.
 */
package com.selvovel.u2market.advancefilter.viewholder.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.u2market.R;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.AdvancedFilterTextBaseViewHolder;

/**
 * description: image + text
 */
public abstract class AdvancedFilterImageTextBaseViewHolder extends AdvancedFilterTextBaseViewHolder {

    public final ImageView advanced_filter_iv;

    public AdvancedFilterImageTextBaseViewHolder(View itemView) {
        super(itemView);
        advanced_filter_iv = itemView.findViewById(R.id.advanced_filter_iv);
    }

    @Override
    public void bindData(AdvancedFilterData.AdvancedFilterItem data) {
        // The parent class sets the text and the selected or enabled styling first.
        super.bindData(data);
        // TextUtils.isEmpty also covers null. GONE is set on every other case, so a recycled cell
        // never keeps a stale image.
        if (data.getImg() != null && !TextUtils.isEmpty(data.getImg())) {
            ImageLoader.display(advanced_filter_iv, data.getImg());
            advanced_filter_iv.setVisibility(View.VISIBLE);
        } else {
            advanced_filter_iv.setVisibility(View.GONE);
        }
    }
}
