/*
 * Holds the reservation notice text and the list of bookable days, each carrying its own slots;
 * SellMakePresenter reads both after parsing the appointment-time reply.
 */
package com.selvovel.sellcar.function.reservesell.makeappointment;

import java.util.List;

public class ReservationTimeAndNoticeBean {

    public String reserve_notice;
    public List<ReservationTimeNewBean> work_date;

    public String getReserve_notice() {
        return reserve_notice;
    }

    public void setReserve_notice(String reserve_notice) {
        this.reserve_notice = reserve_notice;
    }

    public List<ReservationTimeNewBean> getWork_date() {
        return work_date;
    }

    public void setWork_date(List<ReservationTimeNewBean> work_date) {
        this.work_date = work_date;
    }
}
