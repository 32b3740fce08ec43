/*
 * Pairs the booking view with its presenter: the view shows and hides loading around
 * submitReservation, then gets either onReservationSuccess with the reply or onSubmitError with
 * the message; setPresenter hands the presenter back to the view.
 */
package com.selvovel.u2market.orderseecar;

import com.selvovel.u2market.bean.ReservationSubmit;

/**
 * 预约看车：presenter 提交所选车源和日期的预约，view 展示提交中、成功（附带顾问和附近车源）或失败。
 */
public interface OrderSeeCarContract {

    interface OrderSeeCarView {
        Object getViewHost();

        String getTrackPageId();

        void showLoading();

        void hideLoading();

        void onReservationSuccess(ReservationSubmit data);

        void onSubmitError(String msg);

        void showToast(String msg);

        void setPresenter(OrderSeeCarPresenter presenter);
    }

    interface OrderSeeCarPresenter {
        /**
         * date is "yyyy-MM-dd", or "" when the chosen text could not be read as a date.
         */
        void submitReservation(String carId, String cityId, String marketId, String currentCityId, String date);
    }
}
