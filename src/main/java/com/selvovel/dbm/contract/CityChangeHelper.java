/*
 * Contract between a page and its presenter. requestNews takes the query parameters, and the
 * presenter answers through ViewCallback with either a page of events or an error code and
 * message.
 */
package com.selvovel.dbm.contract;

import com.selvovel.dbm.model.entity.EventListEntity;

import java.util.Map;

/**
 * The event list of a brand, series or model in the current city.
 */
public interface CityChangeHelper {

    interface ViewCallback {
        /**
         * A page of events; page is the number that was requested, 1 for the first.
         */
        void onNewsLoaded(int page, EventListEntity entity);

        void onLoadError(int code, String msg);
    }

    interface Presenter {
        void requestNews(Map<String, String> params);
    }
}
