package com.selvovel.sellcar.function.carprogress.a_plan;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * Marker for the presenter side; it declares nothing beyond BasePresenter.
 */
public interface APlanSellProgressContract$Presenter extends BasePresenter {
}
