/*
 * Only the view side is defined here: it receives pages of price-cut cars, plus a separate signal
 * whenever a request ends.
 */
package com.selvovel.dbm.contract;

import com.selvovel.dbm.model.entity.response.ReducePriceEntity;

/**
 * The price-cut list.
 */
public interface ReducePriceContract {

    interface IView {
        /**
         * A page of cars; dataSetNew when it replaces the list instead of extending it.
         */
        void showList(ReducePriceEntity entity, boolean dataSetNew);

        /**
         * A request has ended, with or without data.
         */
        void onLoadFinished();
    }
}
