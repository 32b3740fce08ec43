/*
 * Declares the presenter and view callbacks of the customer-service page. setUserId must come
 * before start, which reads the id for the request. The view receives loading, error and content
 * states, the raw answer string and the parsed car list.
 */
package com.selvovel.u2market.hx;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

/**
 * Contract of the customer-service page: the presenter loads the agent's page and the page shows it.
 */
public interface ModuleSelectPopup {

    interface Presenter {
        void setUserId(String userId);

        void start();
    }

    interface Callback {
        void setPresenter(Presenter presenter);

        void showLoading();

        void hideLoading();

        void showError();

        void showContent();

        void showCarList(ArrayList<SearchViewListData> list);

        void showServiceInfo(String result);

        void showMessage(String msg);
    }
}
