/*
 * Pairs the similar-car view with its presenter: the presenter gets the request param and a
 * refresh flag, and reports a page, a failure, toast text, and loading start and end back to the
 * view.
 */
package com.selvovel.u2market.appraisesimilar;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.u2market.appraise.bean.AppraiseSimilarRecommendParam;

/**
 * Contract of the similar-car list (route appraise_similar) and its presenter.
 */
public interface AppraiseSimilarContract {

    interface Presenter extends BasePresenter {
        void requestCarList(AppraiseSimilarRecommendParam bean, boolean isRefresh);
    }

    interface View extends BaseView<Presenter> {
        void showToastTv(String msg);

        void requestCarListSuccess(SearchView searchView, boolean isRefresh);

        void requestCarListFail();

        void requestLoadingShow();

        void requestLoadingFinsh();
    }
}
