/*
 * Collects every filter holder the outer adapter creates, gives each the one shared change
 * listener as it is added, and can reset them all at once. resetParam calls reset on each stored
 * holder in order, skipping nulls, and then fires a single onFilterParamChanged. The listener
 * therefore gets one summary notice after all holders have cleared, not one per holder.
 */
package com.selvovel.u2market.advancefilter.viewholder;

import java.util.ArrayList;
import java.util.List;

public class AdvanceFilterParamHolderContainer<T> {
    /**
     * Holders are appended in creation order; adding the same holder twice lists it twice and
     * resets it twice.
     */
    public List<AdvancedFilterParamHolder<T>> paramHolders = new ArrayList<>();

    public OnFilterParamChangedListener onFilterParamChangedListener;

    public AdvanceFilterParamHolderContainer(OnFilterParamChangedListener onFilterParamChangedListener) {
        this.onFilterParamChangedListener = onFilterParamChangedListener;
    }

    public void addAdvancedFilterParamHolder(AdvancedFilterParamHolder<T> advancedFilterParamHolder) {
        // The listener is attached before the holder is stored, so every holder reached by
        // resetParam already has it.
        advancedFilterParamHolder.addOnFilterParamChangedListener(onFilterParamChangedListener);
        paramHolders.add(advancedFilterParamHolder);
    }

    public List<AdvancedFilterParamHolder<T>> getAdvancedFilterParamHolders() {
        return paramHolders;
    }

    public OnFilterParamChangedListener getOnFilterParamChangedListener() {
        return onFilterParamChangedListener;
    }

    public void resetParam() {
        List<AdvancedFilterParamHolder<T>> advancedFilterParamHolders = getAdvancedFilterParamHolders();
        if (advancedFilterParamHolders != null) {
            for (AdvancedFilterParamHolder<T> advancedFilterParamHolder : advancedFilterParamHolders) {
                if (advancedFilterParamHolder != null) {
                    advancedFilterParamHolder.reset();
                }
            }
        }

        if (getOnFilterParamChangedListener() != null) {
            getOnFilterParamChangedListener().onFilterParamChanged();
        }
    }
}
