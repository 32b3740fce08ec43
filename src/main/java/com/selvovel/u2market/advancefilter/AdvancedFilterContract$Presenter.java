package com.selvovel.u2market.advancefilter;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * Marker contract for the presenter; it adds nothing to BasePresenter.
 */
public interface AdvancedFilterContract$Presenter extends BasePresenter {
}
