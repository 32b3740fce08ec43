/*
 * Pairs a presenter that sends a plan choice with a view. The view shows loading and ends it on
 * success or failure. It also shows toast text and takes a message when the plan request succeeds.
 */
package com.selvovel.sellcar.function.ReservationSuccess;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

public interface ReservationSuccessContract {

    /**
     * Sends the chosen plan value to the server.
     */
    public interface Presenter extends BasePresenter {
        void requestPlan(String plan);
    }

    public interface View extends BaseView<ReservationSuccessContract.Presenter> {

        /**
         * start/stop Loading
         */
        void requestLoadingShow();

        /**
         * Ends loading after a successful request.
         */
        void requestLoadingFinsh();

        /**
         * Ends loading after a failed request.
         */
        void requestCarListFail();

        void showToastTv(String msg);

        void requestPlanSuccess(String msg);
    }
}
