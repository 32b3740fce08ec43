/*
 * Serializable record of one past evaluation, with every field a string: city, brand, series and
 * model names and ids, price, mileage, dates, image, registration city and is_c2b. Two nested
 * results can be attached: a CarEvaluateBean and an EvaluateBean, both imported from the
 * carevaluate bean package. Each field has a plain getter and setter, and the no-argument
 * constructor leaves everything null.
 */
package com.selvovel.modules.dependence.bean;

import com.selvovel.carevaluate.bean.CarEvaluateBean;
import com.selvovel.carevaluate.bean.EvaluateBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it and makes earlier serialized instances unreadable.
 */
public class EvaluateHistoryBean  implements Serializable {
    public String id;
    public String cityname;
    public String modelname;
    public String brandname;
    public String seriename;
    public String price;
    public String mileage;
    public String platetime;
    public String evluatetime;
    public String serieimg;
    public String cityid;
    public String brandid;
    public String serieid;
    public String modelid;
    /**
     * regist_date, platetime and evluatetime are free-form strings; nothing here parses or checks
     * their format.
     */
    public String regist_date;
    public String is_c2b;
    /**
     * registe_cityid and registe_cityname are kept apart from cityid and cityname, and nothing
     * here keeps the two pairs in step.
     */
    public String registe_cityid;
    public String registe_cityname;

    /**
     * When this field and evaluate are non-null, serializing the bean serializes them too, which
     * succeeds only if their classes are Serializable.
     */
    public CarEvaluateBean carEvaluateBean;

    public CarEvaluateBean getCarEvaluateBean() {
        return carEvaluateBean;
    }

    public void setCarEvaluateBean(CarEvaluateBean carEvaluateBean) {
        this.carEvaluateBean = carEvaluateBean;
    }

    /**
     * The type is com.selvovel.carevaluate.bean.EvaluateBean from the import, not the EvaluateBean
     * in this bean package. A single-type import takes precedence over a same-named class in the
     * class's own package, so switching types means changing the import.
     */
    public EvaluateBean evaluate;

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

    public EvaluateHistoryBean(){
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
