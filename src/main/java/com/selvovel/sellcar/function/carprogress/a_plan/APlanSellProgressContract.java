/*
 * Declares the A-plan progress page's contract. The presenter requests a clue's sale detail, with
 * or without loading. The view receives loading start and finish, an error message, or the detail
 * as a NewSellProgress, the same type the new progress page gets.
 */
package com.selvovel.sellcar.function.carprogress.a_plan;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.sellcar.function.carprogress.SellProgressContract;
import com.selvovel.sellcar.modules.bean.NewSellProgress;

public interface APlanSellProgressContract {

    /**
     * Loads the A-plan sale detail of a clue, with or without the loading state.
     */
    public interface Presenter extends BasePresenter {
        void getSaleCarDetail(String clueid);

        void getSaleCarDetail(String clueid, boolean isShowLoading);
    }

    /**
     * Callbacks the presenter drives around the detail request. The activity ignores a null success
     * result.
     */
    public interface View extends BaseView<SellProgressContract.Presenter> {

        void startLoading();

        void finishLoading();

        void loadError(String errorMessage);

        void onGetSaleCarDetailSuccess(NewSellProgress sellProgressNew);
    }
}
