/*
 * Serializable record of seven strings, each with a getter that returns it as stored. Only carimg
 * has a setter; the other fields are public and are assigned directly.
 */
package com.selvovel.carevaluate.bean;

import java.io.Serializable;

public class CarInfoBean implements Serializable{
    public String carname;
    public String deal_time;
    public String cityname;
    public String carimg;
    public String nickname;
    public String mileage;
    public String registe_date;

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getCityname() {
        return cityname;
    }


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
