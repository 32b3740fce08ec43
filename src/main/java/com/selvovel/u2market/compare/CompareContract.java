/*
 * Declares both sides of the compare page. The presenter takes a tab's source tag and an id string
 * and starts the request. The view shows or hides loading, receives the cars with that same tag,
 * ends a refresh, or shows a toast.
 */
package com.selvovel.u2market.compare;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

/**
 * The car-source compare page (CarSourceCompareActivity) and its controller: the cars of the
 * history or collection tab are asked for by their ids.
 */
public interface CompareContract {

    interface CompareView extends BaseView<ComparePresenter> {
        String getPageId();

        void showLoading();

        void hideLoading();

        /** The cars the server answered, for the tab whose source is sourceType. */
        void onCarListLoaded(ArrayList<SearchViewListData> dataList, String sourceType);

        /**
         * The controller calls this instead of onCarListLoaded when a request fails or the answer
         * carries no data.
         */
        void finishRefresh();

        void showToast(String text);
    }

    interface ComparePresenter extends BasePresenter {
        /** Asks for the cars of requestParams (the tab's stored car ids). */
        void requestCarList(String source, String requestParams);
    }
}
