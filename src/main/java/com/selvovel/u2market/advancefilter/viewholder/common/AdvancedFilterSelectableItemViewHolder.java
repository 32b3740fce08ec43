/*
 * Abstract cell for a single filter option. Each subclass binds one AdvancedFilterItem to its
 * view.
 */
package com.selvovel.u2market.advancefilter.viewholder.common;

import android.view.View;

import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.AdvancedFilterBaseViewHolder;

public abstract class AdvancedFilterSelectableItemViewHolder extends AdvancedFilterBaseViewHolder<AdvancedFilterData.AdvancedFilterItem> {

    public AdvancedFilterSelectableItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(AdvancedFilterData.AdvancedFilterItem data);

}
