/*
 * Pairs the presenter that fetches the new-car direct rental list with the view that shows it. On
 * success the view receives the whole CustomerDirectRentalInfo. On failure it receives only a
 * message and a failure call.
 */
package com.selvovel.homemine.mine.mybuycar.newcar;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.mybuycar.bean.CustomerDirectRentalInfo;

public interface NewCarDirectRentalContract {

    public interface Presenter extends BasePresenter {


        /**
         * Each call shows loading and sends one request. The result arrives on the view callbacks.
         */
        void requestMyNewCarList();

    }

    /**
     * The presenter calls requestLoadingShow first, then requestLoadingFinsh on success before
     * requestMyCarListSuccess. On failure it calls showToastTv before requestCarListFail.
     */
    public interface View extends BaseView<NewCarDirectRentalContract.Presenter> {

        void requestMyCarListSuccess(CustomerDirectRentalInfo directRentalInfo);

        void requestLoadingShow();

        void requestLoadingFinsh();

        void requestCarListFail();

        void showToastTv(String msg);


    }
}
