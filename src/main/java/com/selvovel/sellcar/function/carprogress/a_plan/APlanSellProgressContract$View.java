package com.selvovel.sellcar.function.carprogress.a_plan;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.sellcar.function.carprogress.SellProgressContract$Presenter;
import com.selvovel.sellcar.modules.bean.NewSellProgress;

/**
 * Callbacks the presenter drives around the detail request. The activity ignores a null success
 * result.
 */
public interface APlanSellProgressContract$View extends BaseView<SellProgressContract$Presenter> {

    void startLoading();

    void finishLoading();

    void loadError(String errorMessage);

    void onGetSaleCarDetailSuccess(NewSellProgress sellProgressNew);
}
