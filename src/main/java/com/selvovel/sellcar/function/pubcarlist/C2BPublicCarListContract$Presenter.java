package com.selvovel.sellcar.function.pubcarlist;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * No methods beyond BasePresenter. The list page calls the concrete presenter's methods directly.
 */
public interface C2BPublicCarListContract$Presenter extends BasePresenter {
}
