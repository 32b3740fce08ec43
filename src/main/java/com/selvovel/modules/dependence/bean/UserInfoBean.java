/*
 * Holds car and city details as public fields with accessors: ids for brand, model, series and
 * cities, an image, mileage, registration date, age, name, price, a C2B flag and a lead id. Being
 * Serializable, an instance can be written out whole. Every field except is_c2b_city is a String
 * kept exactly as set, with no parsing or checks.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    public String brandid;
    public String modeid;
    public String seriesid;
    public String serieimg;
    public String cityid;
    /**
     * Mileage, registration date, age and price are strings, so any numeric use needs parsing by
     * the caller.
     */
    public String mileage;
    public String registe_cityid;
    public String regist_date;
    public String car_age;
    public String carname;//车型名称
    public String retail_price;//车型价格
    public String registe_cityname;
    /**
     * An instance that never had this set reads 0 here, which the comment's scheme treats as
     * unsupported.
     */
    public int is_c2b_city;//是否支持C2B 1支持；0不支持
    public String evaluate_lead_id;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    /**
     * The property name here is modelid while the field is modeid, so name-based mapping sees
     * different keys depending on whether it reads fields or accessors.
     */
    public String getModelid() {
        return modeid;
    }

    public void setModelid(String modelid) {
        this.modeid = modelid;
    }

    /**
     * Likewise, the accessors use serieid while the field is seriesid.
     */
    public String getSerieid() {
        return seriesid;
    }

    public void setSerieid(String serieid) {
        this.seriesid = serieid;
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
