/*
 * Declares the major period screen's presenter and view. The one request, keyed by serieid,
 * carries two flags that reappear in the view callbacks: showCenterLoading in
 * requestPeriodStyleDataStart and loadMore in requestPeriodStyleDataSuccess, so the view need not
 * keep its own copy. Failure carries only a message and no loadMore flag, so the view can't tell
 * from it which kind of request failed.
 */
package com.solrino.commonbusiness.period;

import com.selvovel.commonmodules.base.BasePresenter;
import com.solrino.commonbusiness.period.bean.PeriodStyleData;
import com.selvovel.commonmodules.base.BaseView;

public interface MajorPeriodContract {

    /**
     * Presenter side of the major period screen contract.
     */
    public interface Presenter extends BasePresenter {
        /**
         * 请求大年代款
         *
         * @param loadMore          是否加载更多
         * @param showCenterLoading 是否显示Loading
         */
        void requestPeriodStyleData(String serieid, boolean loadMore, boolean showCenterLoading);
    }

    /**
     * View callbacks driven by the presenter, in order start, then success or failure.
     */
    public interface View extends BaseView<MajorPeriodContract.Presenter> {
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
}
