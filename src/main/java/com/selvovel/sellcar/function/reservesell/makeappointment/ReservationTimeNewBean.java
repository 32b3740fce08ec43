/*
 * One bookable day: a date string and the time slots available on it, with getters only.
 */
package com.selvovel.sellcar.function.reservesell.makeappointment;

import com.selvovel.sellcar.function.reservation.ReserveTimeAvailableBean;

import java.util.List;

/**
 * 预约服务时间的bean对象
 */
public class ReservationTimeNewBean {

    public String date;
    public List<ReserveTimeAvailableBean> time;

    public String getDate() {
        return date;
    }

    public List<ReserveTimeAvailableBean> getTime() {
        return time;
    }
}
