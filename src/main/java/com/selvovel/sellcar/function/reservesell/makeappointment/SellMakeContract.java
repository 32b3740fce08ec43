/*
 * Declares the appointment page's contract. The view offers hooks for loading, for errors, for
 * refreshing the time slots and for moving to the success page. The presenter offers slot lookup
 * and the booking request.
 */
package com.selvovel.sellcar.function.reservesell.makeappointment;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.sellcar.function.reservation.ReserveTimeAvailableBean;

import java.util.List;

/**
 * The inspection appointment page (SellMakeInfoActivity) and its presenter: the free time slots
 * and the booking.
 */
public interface SellMakeContract {

    interface View extends BaseView<Presenter> {
        void startLoading();

        void finishLoading();

        void submitError(String message);

        void toReservationSuccessActivity(C2BReserveSubmitBean c2BReserveSubmitBean, String cityId);

        void refreshTime(List<ReservationTimeNewBean> list);
    }

    interface Presenter extends BasePresenter {
        /**
         * All sixteen booking values travel as strings, coordinates and dates included, so no
         * number or date parsing happens at this boundary.
         */
        void requestSubmitVistingData(String rcid, String district_id, String budget, String input, String lat, String lon, String provice,
                                      String city, String areadistrict, String street, String address,
                                      String appoint_date, String appoint_time_start, String appoint_time_end,
                                      String appointment_location_name, String mobile);

        /**
         * This is the only member that returns its data directly, a page of
         * ReserveTimeAvailableBean, rather than calling back into the view.
         */
        List<ReserveTimeAvailableBean> getHomeTimeday(int page);

        void getAppointDate(String rcid, String cityId);
    }
}
