/*
 * Two callbacks: one per bubble added (true) or removed (false), and one general notice sent after
 * a round of changes.
 */
package com.selvovel.u2market.advancefilter.viewholder;

import com.selvovel.modules.dependence.bean.BubbleBean;

public interface OnFilterParamChangedListener {
    void onFilterParamChanged();

    void onFilterParamSelectedChanged(BubbleBean bean, boolean selected);
}
