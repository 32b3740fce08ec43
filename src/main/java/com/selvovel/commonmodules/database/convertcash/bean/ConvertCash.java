/*
 * Mutable holder for one draft's values: ids, image references, mileage, insurance and inspection
 * values, an accident flag and a picture list. Every value except the list is a String, and each
 * has a getter and setter. ConvertCashDao turns a whole instance into JSON and stores that string,
 * so these fields decide what a saved draft contains.
 */
package com.selvovel.commonmodules.database.convertcash.bean;

import com.selvovel.commonmodules.bean.Pic_list;

import java.util.List;

/**
 * The fields are public, so code can bypass the accessors. Renaming a field may change the JSON
 * that ConvertCashDao writes and stop older saved drafts from mapping back onto this class.
 */
public class ConvertCash {
    public String cityid;//城市id
    public String brandid;//品牌id
    public String seriesid;//车系id
    public String modeid;//车型id
    public String left_img;//左前45度图片
    public String interion_img;//车内图片
    public String card_img;//行驶证图片
    public String right_img;//右前45度图片
    /**
     * Kept as a String like the other values, so no number format, unit or range is enforced here.
     */
    public String mileage;//行驶里程
    public String business_risks;//商业保险
    public String compulsory_insurance;//交强险
    public String is_llegal;//年检
    /**
     * This is the only field with a default: a new instance holds "-1" here, while every other
     * field starts as null.
     */
    public String is_accident="-1";//是否被事故
    public String series;
    /**
     * Starts as null rather than an empty list, so callers must check it before iterating.
     */
    public List<Pic_list> picList;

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

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getLeft_img() {
        return left_img;
    }

    public void setLeft_img(String left_img) {
        this.left_img = left_img;
    }

    public String getInterion_img() {
        return interion_img;
    }

    public void setInterion_img(String interion_img) {
        this.interion_img = interion_img;
    }

    public String getCard_img() {
        return card_img;
    }

    public void setCard_img(String card_img) {
        this.card_img = card_img;
    }

    public String getRight_img() {
        return right_img;
    }

    public void setRight_img(String right_img) {
        this.right_img = right_img;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getBusiness_risks() {
        return business_risks;
    }

    public void setBusiness_risks(String business_risks) {
        this.business_risks = business_risks;
    }

    public String getCompulsory_insurance() {
        return compulsory_insurance;
    }

    public void setCompulsory_insurance(String compulsory_insurance) {
        this.compulsory_insurance = compulsory_insurance;
    }

    public String getIs_llegal() {
        return is_llegal;
    }

    public void setIs_llegal(String is_llegal) {
        this.is_llegal = is_llegal;
    }

    public String getIs_accident() {
        return is_accident;
    }

    public void setIs_accident(String is_accident) {
        this.is_accident = is_accident;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object and the
     * JSON saved from it later.
     */
    public List<Pic_list> getPicList() {
        return picList;
    }

    public void setPicList(List<Pic_list> picList) {
        this.picList = picList;
    }

    /**
     * series and seriesid are set separately, and nothing in this class keeps the two consistent.
     */
    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }



}
