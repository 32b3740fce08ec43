/*
 * Contract between the see-car list screen and its presenter. It covers paged loading of the cars
 * with their time_arr and page limit, and deletion of one car or a selected batch. A delete result
 * hands the same arguments back, so the view can update its rows.
 */
package com.selvovel.u2market.seecarlist;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Both sides build on the shared base types, and the view receives its presenter through BaseView.
 */
public interface SeeCarListContract {
    interface View extends BaseView<Presenter> {
        void requestLoadingShow();

        /**
         * Any of the three values may be null, or 0 for page_limit, when the response cannot be parsed
         * or carries no data.
         */
        void requestCarListSuccess(ArrayList<SearchViewListData> data, ArrayList<String> time_arr, int page_limit);

        void requestLoadingFinsh();

        void requestCarListFail();

        /**
         * carid here holds the comma-joined selected keys when isEdit is true, and otherwise the part
         * of carid before "/".
         */
        void requestDeleteListCarsSuccess(boolean isEdit, final HashMap<String, Object> selectedPosArray, final String carid);
    }

    interface Presenter extends BasePresenter {
        /**
         * type is sent as the "type" parameter; page is not placed in the request.
         */
        void requestCarListByPageNew(int page, int type);

        /**
         * isEdit selects between a batch delete from selectedPosArray and a single delete from carid,
         * given as "a/b".
         */
        void requestDeleteListCarsNew(final boolean isEdit, final HashMap<String, Object> selectedPosArray, final String carid, final boolean isSuccess);
    }
}
