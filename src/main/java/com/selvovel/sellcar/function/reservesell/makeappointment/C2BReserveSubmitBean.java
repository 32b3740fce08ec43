/*
 * Holds the five strings of a booked inspection, read through getters;
 * SellMakeContract.View.toReservationSuccessActivity receives it along with a city id.
 */
package com.selvovel.sellcar.function.reservesell.makeappointment;

/**
 * The booked inspection (edit_appointment's answer): date, time slot, place and the working hours
 * the success page shows.
 */
public class C2BReserveSubmitBean {
    /**
     * Date and time stay as the text received, and nothing here parses or validates them.
     */
    public String appointment_date;
    public String appointment_time;
    public String appointment_location_name;
    public String address;
    public String c2b_work_time;

    public String getAppointment_date() {
        return appointment_date;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public String getAppointment_location_name() {
        return appointment_location_name;
    }

    public String getAddress() {
        return address;
    }

    public String getC2b_work_time() {
        return c2b_work_time;
    }
}
