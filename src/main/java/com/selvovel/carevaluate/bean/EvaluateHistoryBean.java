/*
 * Serializable entry for one past evaluation. It combines display names for city, brand, series
 * and model with their ids, plus price, mileage, plate and evaluation times, registration city and
 * date, and a c2b flag string. It can also hold the full CarEvaluateBean and EvaluateBean results.
 * Every accessor only stores or returns the field, so nested beans are shared, not copied.
 */
package com.selvovel.carevaluate.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes whenever fields change, and earlier
 * serialized entries may no longer load.
 */
public class EvaluateHistoryBean implements Serializable {
    private String id;
    private String cityname;
    private String brandname;
    private String modelname;
    private String seriename;
    private String price;
    private String mileage;
    private String platetime;
    private String evluatetime;
    private String serieimg;

    /**
     * These ids sit beside the names above with no link enforced between them, so setting one does
     * not update the other.
     */
    private String cityid;
    private String brandid;
    private String serieid;
    private String modelid;

    /**
     * Defaults to null until set; nothing in this class builds it from the summary fields.
     */
    private CarEvaluateBean carEvaluateBean;
    private EvaluateBean evaluate;
    /**
     * The registration city is kept apart from cityid and cityname, so the two cities can differ.
     */
    private String registe_cityid;
    private String registe_cityname;

    /**
     * The spellings regist_date and registe_cityid differ, and their accessors follow them
     * exactly, so field-based and accessor-based mappers both see these names as written.
     */
    private String regist_date;
    /**
     * Kept as a string, unlike the int is_c2b_city in UserInfoBean.
     */
    private String is_c2b;

    public CarEvaluateBean getCarEvaluateBean() {
        return carEvaluateBean;
    }

    public void setCarEvaluateBean(CarEvaluateBean carEvaluateBean) {
        this.carEvaluateBean = carEvaluateBean;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(EvaluateBean evaluate) {
        this.evaluate = evaluate;
    }
    public String getRegiste_cityid() {
        return registe_cityid;
    }

    public void setRegiste_cityid(String registe_cityid) {
        this.registe_cityid = registe_cityid;
    }

    public String getRegiste_cityname() {
        return registe_cityname;
    }

    public void setRegiste_cityname(String registe_cityname) {
        this.registe_cityname = registe_cityname;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPlatetime() {
        return platetime;
    }

    public void setPlatetime(String platetime) {
        this.platetime = platetime;
    }

    public String getEvluatetime() {
        return evluatetime;
    }

    public void setEvluatetime(String evluatetime) {
        this.evluatetime = evluatetime;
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

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    public String getIs_c2b() {
        return is_c2b;
    }

    public void setIs_c2b(String is_c2b) {
        this.is_c2b = is_c2b;
    }
}
