/*
 * Lets the container give each section row a listener and clear its selection.
 */
package com.selvovel.u2market.advancefilter.viewholder;

public interface AdvancedFilterParamHolder<T> {

    void addOnFilterParamChangedListener(OnFilterParamChangedListener listener);

    void reset();
}
