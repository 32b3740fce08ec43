/*
 * Serializable record of the user's evaluation input: current and registration city, car name,
 * age, price, mileage, image, the brandid, seriesid and modeid ids, a c2b-city int and a lead id.
 * Each value sits behind a plain getter and setter.
 */
package com.selvovel.carevaluate.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing fields changes the derived identity of serialized
 * copies.
 */
public class UserInfoBean implements Serializable {
    private String registe_cityid;
    private String registe_cityname;
    private String car_age;
    private String carname;
    private String retail_price;
    private String mileage;
    private String serieimg;
    /**
     * An int defaulting to 0, so a missing value reads the same as an explicit 0.
     */
    private int is_c2b_city;
    private String evaluate_lead_id;
    /**
     * cityid is separate from registe_cityid, so the two may hold different cities.
     */
    private String cityid;
    private String brandid;
    /**
     * getSerieid and setSerieid read and write seriesid, so accessor-based and field-based mappers
     * see different property names for this value.
     */
    private String seriesid;
    /**
     * getModelid and setModelid read and write modeid, so renaming either side changes which name
     * mappers bind to.
     */
    private String modeid;
    private String regist_date;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getModelid() {
        return modeid;
    }

    public void setModelid(String modeid) {
        this.modeid = modeid;
    }

    public String getSerieid() {
        return seriesid;
    }

    public void setSerieid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getSerieimg() {
        return serieimg;
    }

    public void setSerieimg(String serieimg) {
        this.serieimg = serieimg;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getRegiste_cityid() {
        return registe_cityid;
    }

    public void setRegiste_cityid(String registe_cityid) {
        this.registe_cityid = registe_cityid;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    public String getCar_age() {
        return car_age;
    }

    public void setCar_age(String car_age) {
        this.car_age = car_age;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(String retail_price) {
        this.retail_price = retail_price;
    }

    public String getRegiste_cityname() {
        return registe_cityname;
    }

    public void setRegiste_cityname(String registe_cityname) {
        this.registe_cityname = registe_cityname;
    }

    public int getIs_c2b_city() {
        return is_c2b_city;
    }

    public void setIs_c2b_city(int is_c2b_city) {
        this.is_c2b_city = is_c2b_city;
    }

    public String getEvaluate_lead_id() {
        return evaluate_lead_id;
    }

    public void setEvaluate_lead_id(String evaluate_lead_id) {
        this.evaluate_lead_id = evaluate_lead_id;
    }
}
