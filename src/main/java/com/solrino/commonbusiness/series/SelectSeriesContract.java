/*
 * Defines the MVP contract between the selected-series list and its presenter. The presenter adds
 * nothing to BasePresenter. The view is told when a series list request starts, whether the new
 * rows add to or replace the list and whether only a count was wanted. It then receives either the
 * parsed bean or the failure content, after showCententView has taken it out of the loading state.
 */
package com.solrino.commonbusiness.series;

import com.selvovel.commonmodules.base.BasePresenter;
import com.solrino.commonbusiness.series.bean.SeriesSelectorBean;
import com.selvovel.commonmodules.base.BaseView;

public interface SelectSeriesContract {

    /**
     * 选车条件的已选车型列表
     */

    public interface Presenter extends BasePresenter
    {
    }

    /**
     * 选车条件的已选车型列表
     */

    public interface View extends BaseView<SelectSeriesContract.Presenter>
    {
        /**
         * 车型列表接口开始时调用
         * @param addToListFormat 是否增加数据 true非首页请求,需要将内容加入到原数据中
         */
        void requestCarSeriesListStart(boolean addToListFormat, boolean showCenterViewLoading, boolean isOnlyRequestCount);

        /**
         * The bean is null when the response could not be parsed, so implementations must handle null.
         */
        void requestCarSeriesListSuccess(SeriesSelectorBean seriesSelectorBean, boolean addToListFormat, boolean isOnlyRequestCount);

        /**
         * Receives the raw failure content, which may not be a user-facing message.
         */
        void requestCarSeriesListFailure(String msg);

        /**
         * Called before both the success and the failure callback to leave the loading state.
         */
        void showCententView();
    }
}
