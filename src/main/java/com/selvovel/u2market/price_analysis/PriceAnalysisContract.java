/*
 * Declares the calls the price analysis presenter makes on its screen. Loading is shown and hidden
 * around the request, and then either the report arrives or the retry hook is called.
 */
package com.selvovel.u2market.price_analysis;

import com.selvovel.u2market.bean.PriceAnalysisBean;

/**
 * Links the price analysis report screen to its presenter.
 */
public interface PriceAnalysisContract {

    interface PriceAnalysisView {
        /**
         * @param priceAnalysisBean the parsed report, null when the answer holds none
         */
        void showAnalysis(PriceAnalysisBean priceAnalysisBean);

        void showLoading();

        void hideLoading();

        /**
         * Called when the request failed, so the page can offer to load again.
         */
        void setRetryListener();

        /**
         * PriceAnalysisEvent, as declared here, carries no fields.
         */
        void onAnalysisEvent(PriceAnalysisEvent event);
    }

    /**
     * Something that happened on the report page.
     */
    class PriceAnalysisEvent {
    }
}
