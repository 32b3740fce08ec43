package com.solrino.commonbusiness.period;

import com.solrino.commonbusiness.period.bean.PeriodStyleData;
import com.selvovel.commonmodules.base.BaseView;

/**
 * View callbacks driven by the presenter, in order start, then success or failure.
 */
public interface MajorPeriodContract$View extends BaseView<MajorPeriodContract$Presenter> {
    /**
     * 请求大年代款开始
     *
     * @param showCenterLoading 是否显示Loading
     */
    void requestPeriodStyleDataStart(boolean showCenterLoading);

    /**
     * 请求大年代款成功
     *
     * @param data      data
     * @param loadMore  加载更多
     */
    void requestPeriodStyleDataSuccess(PeriodStyleData data, boolean loadMore);

    /**
     * 请求大年代款失败
     *
     * @param errMsg 错误信息
     */
    void requestPeriodStyleDataFailure(String errMsg);
}
