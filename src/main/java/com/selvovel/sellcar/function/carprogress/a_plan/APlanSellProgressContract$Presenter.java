package com.selvovel.sellcar.function.carprogress.a_plan;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * Loads the A-plan sale detail of a clue, with or without the loading state.
 */
public interface APlanSellProgressContract$Presenter extends BasePresenter {
    void getSaleCarDetail(String clueid);

    void getSaleCarDetail(String clueid, boolean isShowLoading);
}
