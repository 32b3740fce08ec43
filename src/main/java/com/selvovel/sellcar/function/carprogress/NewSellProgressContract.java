/*
 * The view gets initUI, a loading start and finish pair, an error message and the parsed sale
 * detail. The presenter offers the detail request, with or without a loading flag, and a
 * visiting-city lookup by city id.
 */
package com.selvovel.sellcar.function.carprogress;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.sellcar.modules.bean.NewSellProgress;

/**
 * The new sell progress page (NewSellProgressActivity) and its presenter.
 */
public interface NewSellProgressContract {

    interface View extends BaseView<Presenter> {
        void initUI();

        void startLoading();

        void finishLoading();

        void loadError(String msgError);

        void onGetSaleCarDetailSuccess(NewSellProgress newSellProgress);
    }

    interface Presenter extends BasePresenter {
        void getSaleCarDetail(String clueId, String clueType, String clueFrom);

        /**
         * NewSellProgressPresenter's three-argument overload calls this with true.
         */
        void getSaleCarDetail(String clueId, String clueType, String clueFrom, boolean isShowLoading);

        void getC2bVisitingCity(String cityId);
    }
}
