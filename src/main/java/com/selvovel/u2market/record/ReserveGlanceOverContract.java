/*
 * Pairs the browsed-cars screen with its presenter. The view reports loading, success with the
 * cars and the requested ids, failure, and toast text. The presenter sends one request for a list
 * of ids.
 */
package com.selvovel.u2market.record;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

/**
 * Browsed cars: the presenter fetches the cars of the locally kept car ids, the view lists them.
 */
public interface ReserveGlanceOverContract {

    /**
     * setPresenter comes from BaseView. ReserveGlanceOverPresenter calls it from its constructor.
     */
    interface View extends BaseView<Presenter> {
        void requestLoadingShow();

        void requestLoadingFinsh();

        /** The fetched cars and the ids they were asked for, in the order the user saw them. */
        void requestCarListSuccess(ArrayList<SearchViewListData> searchViewListDatas, String ids);

        void requestCarListFail();

        void showToastTv(String message);
    }

    /**
     * start also comes from BasePresenter. requestCarListById is the only request.
     */
    interface Presenter extends BasePresenter {
        /** Fetches the cars of the comma-separated ids; origin names the asking screen. */
        void requestCarListById(String origin, String ids);
    }
}
