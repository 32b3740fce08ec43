package com.selvovel.homemine.mine.mybuycar.newcar;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.mybuycar.bean.CustomerDirectRentalInfo;

/**
 * The presenter calls requestLoadingShow first, then requestLoadingFinsh on success before
 * requestMyCarListSuccess. On failure it calls showToastTv before requestCarListFail.
 */
public interface NewCarDirectRentalContract$View extends BaseView<NewCarDirectRentalContract$Presenter> {

    void requestMyCarListSuccess(CustomerDirectRentalInfo directRentalInfo);

    void requestLoadingShow();

    void requestLoadingFinsh();

    void requestCarListFail();

    void showToastTv(String msg);


}
