/*
 * The presenter loads the header and the dealer pages as separate requests, each from a parameter
 * map, and answers each through its own ModelPageView method. Either request can end in
 * onLoadError, which does not say which request failed.
 */
package com.selvovel.dbm.contract;

import com.selvovel.dbm.model.FranchiserInfo;
import com.selvovel.dbm.model.entity.response.FranchiserHeaderEntity;

import java.util.Map;

/**
 * The model page: its header (cards, prices, PK) and its pages of dealers.
 */
public interface ModelPageContract {

    interface ModelPageView {
        void onHeaderLoaded(FranchiserHeaderEntity header);

        void onFranchiserLoaded(int page, FranchiserInfo info);

        void onLoadError(int errorCode, String message);
    }

    interface Presenter {
        void loadHeader(Map<String, String> params);

        /**
         * The dealers of the page number in params["page"].
         */
        void loadFranchisers(Map<String, String> params);
    }
}
