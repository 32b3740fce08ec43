/*
 * Plain holder with no logic: every value, including the date and time, is kept as text and never
 * parsed or checked here.
 */
package com.selvovel.modules.dependence;

/**
 * A locally kept reservation to see a car: the car, the chosen date and time, the phone and when
 * it was made.
 */
public class ReserveDao {
    private String carId;
    /**
     * Date and time are kept apart as two strings; joining or ordering them is left to callers.
     */
    private String reserveDate;
    private String reserveTime;
    /**
     * Stored as given, with no format check.
     */
    private String mobile;
    private String createtime;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
