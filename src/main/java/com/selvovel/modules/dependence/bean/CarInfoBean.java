/*
 * Serializable record of one deal: nickname, city, deal time, car name, registration date, mileage
 * and image, all as strings.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class CarInfoBean implements Serializable {

    public String nickname;
    public String cityname;
    public String deal_time;
    public String carname;
    public String registe_date;
    public String mileage;
    public String carimg;

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getCityname() {
        return cityname;
    }

    /**
     * Only carimg has a setter; every other field is set through its public field.
     */
    public String getNickname() {
        return nickname;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public String getCarname() {
        return carname;
    }

    public String getRegiste_date() {
        return registe_date;
    }

    public String getMileage() {
        return mileage;
    }

}
