/*
 * The presenter calls showLoadingState, initCarSeriesData, initRecommandCarseriesData and
 * reloadState from its HTTP callbacks.
 */
package com.selvovel.u2market.smart.smartselectcar;

import com.selvovel.commonmodules.base.BaseView;

/**
 * The smart car picker screen as its presenter and list adapter see it.
 */
public interface SmartSelectCarView extends BaseView<Object> {
    void setSelectType(SelectType selectType);

    void initCarSeriesData(SmartSelectCarBean listData);

    /**
     * isFocus and isClick are the flags given to loadRecommandSeries, returned unchanged.
     */
    void initRecommandCarseriesData(boolean isFocus, boolean isClick, RecommandSeriesBean series);

    void reloadState(SmartSelectCarPresenter.PresenterState errorType);

    void showLoadingState();
}
