/*
 * Pairs the list screen and its presenter. The presenter reads getItemCount to choose between a
 * full loading page and a quiet refresh, and reports its results through showSubscriptions or
 * showError.
 */
package com.selvovel.u2market.subscription;

import com.selvovel.modules.bean.MySubscriptionBean;

/**
 * My subscriptions: the list screen and the presenter that loads and deletes them.
 */
public interface SubscriptionContract {

    interface SubscriptionView {
        void setPresenter(Object presenter);

        void showSubscriptions(MySubscriptionBean bean);

        void showLoading();

        void showContent();

        void showError(String message);

        /** Subscriptions on screen now. */
        int getItemCount();
    }

    interface SubscriptionPresenter {
        /** Loads the whole list; a subid names the subscription whose cars were just looked at. */
        void requestSubscriptions(String subid);

        /**
         * On success the presenter reloads the whole list and does not report the deletion
         * separately; on failure the view gets showError.
         */
        void deleteSubscription(String subid);
    }
}
