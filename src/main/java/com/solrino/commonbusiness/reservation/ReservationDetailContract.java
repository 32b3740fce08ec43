/*
 * ReservationDetailPresenter implements the Presenter and reports every load through View2. The
 * detail load turns the loading flag on and off, and each dialog load either opens its dialog with
 * the data or shows its own error.
 */
package com.solrino.commonbusiness.reservation;

import com.solrino.commonbusiness.reservation.bean.CancelReasonBean;
import com.solrino.commonbusiness.reservation.bean.DateTimesBean;
import com.solrino.commonbusiness.reservation.bean.TaskDetailBean;
import com.solrino.commonbusiness.reservation.bean.TaskStarBean;
import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

import java.util.ArrayList;

/**
 * One home-visit reservation: its detail, and what the dialogs to cancel, move or rate it need.
 */
public interface ReservationDetailContract {

    interface View2 extends BaseView<Object> {
        /**
         * True while the detail loads.
         */
        void showLoadingResult(boolean isLoading);

        void showTaskDetail(TaskDetailBean taskDetail);

        /**
         * Each error method gets the server's message, the HTTP callback's msg on transport
         * failure, or an empty string when the answer couldn't be parsed. showNetworkError belongs
         * to the detail load, showCancelError to cancel reasons, showReservationError to date
         * slots and showCommentError to star options.
         */
        void showNetworkError(String error);

        void showDateTimesDialog(DateTimesBean dateTimesBean);

        void showCancelError(String error);

        void showCancelReasonDialog(CancelReasonBean cancelReasonBean);

        void showReservationError(String error);

        void showStarDialog(ArrayList<TaskStarBean> stars);

        void showCommentError(String error);
    }

    interface Presenter extends BasePresenter {
        void loadTaskDetail(String reservationId);

        void loadCancelReasons(String reservationId);

        /**
         * The slots a reservation can be moved to.
         */
        void loadDateTimes();

        /**
         * The star levels of the service rating.
         */
        void loadStarOptions();
    }
}
