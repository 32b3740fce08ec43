/*
 * Each presenter request has a paired success and failure callback on the view: requestDateTimes
 * with onDateTimesLoaded or onDateTimesLoadFailed, requestSalers with onSalersLoaded or
 * onSalersLoadFailed, and requestReservation with onReservationSuccess or onSubmitFailed. The view
 * extends BaseView<Object>, so its presenter type isn't tied to this contract.
 */
package com.solrino.commonbusiness.reservation;

import com.solrino.commonbusiness.reservation.bean.DateTimesBean;
import com.solrino.commonbusiness.reservation.bean.SalerBean;
import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

/**
 * The home-visit reservation form: its date and time slots, the advisers free in a slot near the
 * address, and the submit.
 */
public interface ReservationContract {

    interface View extends BaseView<Object> {
        /**
         * A slot or submit request has started.
         */
        void onLoadingStart();

        /**
         * requestKey is the arrive date the advisers were asked for; salerBean lists them per time
         * slot of that date.
         */
        void onSalersLoaded(String requestKey, SalerBean salerBean);

        void onSalersLoadFailed();

        void onReservationSuccess();

        /**
         * errmsg is the server's reason, or empty when the server wasn't reached.
         */
        void onSubmitFailed(String errmsg);

        /**
         * Null when the answer held no slots.
         */
        void onDateTimesLoaded(DateTimesBean dateTimes);

        void onDateTimesLoadFailed();

        void onDatePanelHidden();

        void onAddressChanged(String address);
    }

    interface Presenter extends BasePresenter {
        /**
         * reservationId is empty for a new reservation.
         */
        void requestDateTimes(String reservationId);

        /**
         * Coordinates are passed as text, as in requestReservation. timeText is a slot's text,
         * while requestReservation takes a timeId instead.
         */
        void requestSalers(String arriveDate, String timeText, String latitude, String longitude);

        void requestReservation(String arriveDate, String timeId, String salesId, String siteId, String dataTp,
                                String carId, String latitude, String longitude, String poiAddress, String address);
    }
}
