/*
 * Callback fired with no arguments when any filter parameter changes.
 */
package com.selvovel.u2market.advancefilter.bean;

public interface OnFilterParamChangedListener {
    void onFilterParamChanged();
}
