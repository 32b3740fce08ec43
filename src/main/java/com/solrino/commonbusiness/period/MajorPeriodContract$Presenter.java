package com.solrino.commonbusiness.period;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * Presenter side of the major period screen contract.
 */
public interface MajorPeriodContract$Presenter extends BasePresenter {
    /**
     * 请求大年代款
     *
     * @param loadMore          是否加载更多
     * @param showCenterLoading 是否显示Loading
     */
    void requestPeriodStyleData(String serieid, boolean loadMore, boolean showCenterLoading);
}
