/*
 * Holds one bookable time slot: an int id, a range kept as text and an int status. Only the status
 * has a setter, so it alone is meant to change after loading.
 */
package com.selvovel.sellcar.function.reservation;

public class ReserveTimeAvailableBean
{
    public int timeid;
    public String time_range;
    public int appointment_status;

    public int getTimeid()
    {
        return timeid;
    }

    public String getTime_range()
    {
        return time_range;
    }

    public int getAppointment_status()
    {
        return appointment_status;
    }

    public void setAppointment_status(int appointment_status)
    {
        this.appointment_status = appointment_status;
    }
}
