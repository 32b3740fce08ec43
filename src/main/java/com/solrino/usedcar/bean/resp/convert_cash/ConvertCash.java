/*
 * Carries the vehicle details for a convert-cash request: city, brand, series and model ids, four
 * image references, mileage, insurance and flag values, a series name and a picture list. Every
 * value except the list is kept as a String, so callers parse any numbers themselves. Only
 * is_accident starts non-null; the other fields stay null until their setters run.
 */
package com.solrino.usedcar.bean.resp.convert_cash;

import com.selvovel.commonmodules.bean.Pic_list;

import java.util.List;

public class ConvertCash {

    private String cityid;
    private String brandid;
    private String seriesid;
    private String modeid;
    private String left_img;
    private String interion_img;
    private String card_img;
    private String right_img;
    /**
     * Mileage is text rather than a number, and no format is checked here.
     */
    private String mileage;
    private String business_risks;
    private String compulsory_insurance;
    private String is_llegal;
    /**
     * Defaults to "-1" so that getIs_accident returns a non-null value even when the flag was
     * never set. A setter call replaces it, and it can replace it with null.
     */
    private String is_accident = "-1";
    private String series;

    /**
     * The list is stored and returned by reference with no copy, so later edits to the caller's
     * list show through getPicList.
     */
    private List<Pic_list> picList;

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

    public List<Pic_list> getPicList() {
        return picList;
    }

    /**
     * Accepts null, in which case getPicList returns null.
     */
    public void setPicList(List<Pic_list> picList) {
        this.picList = picList;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

}
