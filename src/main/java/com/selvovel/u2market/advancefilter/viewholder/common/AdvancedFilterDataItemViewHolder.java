/*
 * Base holder for one filter section that tracks the bubbles the section added and removed, and
 * merges them into a bubble list. Subclasses supply the added and removed lists, and a listener
 * can be attached for parameter changes. processDataWithFilterParam first strips the removed
 * bubbles from the caller's list and then appends the added ones, changing that list in place.
 */
package com.selvovel.u2market.advancefilter.viewholder.common;

import android.view.View;

import androidx.annotation.NonNull;

import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.AdvancedFilterBaseViewHolder;
import com.selvovel.u2market.advancefilter.viewholder.AdvancedFilterParamHolder;
import com.selvovel.u2market.advancefilter.viewholder.OnFilterParamChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AdvancedFilterDataItemViewHolder extends AdvancedFilterBaseViewHolder<AdvancedFilterData> implements AdvancedFilterParamHolder<BubbleBean> {

    /**
     * Listener handed in through addOnFilterParamChangedListener; a later call replaces the
     * earlier one.
     */
    public OnFilterParamChangedListener onFilterParamChangedListener;

    public AdvancedFilterDataItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }


    @Override
    public void addOnFilterParamChangedListener(OnFilterParamChangedListener onFilterParamChangedListener) {
        this.onFilterParamChangedListener = onFilterParamChangedListener;
    }


    @Override
    public OnFilterParamChangedListener getOnFilterParamChangedListener() {
        return onFilterParamChangedListener;
    }


    public abstract List<BubbleBean> getAddedAdvancedFilterParams();

    public abstract List<BubbleBean> getRemovedAdvancedFilterParams();

    /**
     * Edits bubbleBeans in place and returns that same list; null input is returned as null
     * unchanged. The added list must not be null, because its size is read.
     */
    public List<BubbleBean> processDataWithFilterParam(List<BubbleBean> bubbleBeans) {
        if (bubbleBeans != null) {

            // Works on a copy, so that each removed entry cancels at most one equal bubble and the
            // subclass's list is left intact. With bubbles [A,B,A] and removed [A], only the last
            // A goes, giving [A,B].
            List<BubbleBean> removedAdvancedFilterParams = new ArrayList<>(getRemovedAdvancedFilterParams());
            if (removedAdvancedFilterParams.size() > 0) {
                // Walks backwards so that removing index i does not shift the positions still to
                // be visited.
                for (int i = bubbleBeans.size() - 1; i >= 0; i--) {
                    int index = removedAdvancedFilterParams.indexOf(bubbleBeans.get(i));
                    if (index > -1) {
                        bubbleBeans.remove(i);
                        removedAdvancedFilterParams.remove(index);
                    }
                    // Runs on every outer step, against the removed entries that have not yet been
                    // matched.
                    for (int k = 0; k < removedAdvancedFilterParams.size(); k++) {
                        BubbleBean bubbleBean = removedAdvancedFilterParams.get(k);
                        if (bubbleBean != null) {
                            Map param = bubbleBean.getParam();
                            if (param != null) {
                                if (param.containsKey("displacementmin")) {//二手车删除排量底部气泡一起删除
                                    BubbleHelper.deleteBubbleByKey(bubbleBeans, "displacementmin");
                                }
                            }
                        }
                    }
                }
            }

            List<BubbleBean> addedAdvancedFilterParams = getAddedAdvancedFilterParams();
            if (addedAdvancedFilterParams.size() > 0) {
                bubbleBeans.addAll(addedAdvancedFilterParams);
            }
        }

        return bubbleBeans;
    }
}
