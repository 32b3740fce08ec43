package com.selvovel.details.compare;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * Presenter side of the compare contract. It adds nothing to BasePresenter.
 */
public interface CompareContract$Presenter extends BasePresenter {
}
