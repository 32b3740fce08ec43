/*
 * Carries the filter conditions of one saved subscription: brand and series, price, age, mileage,
 * displacement, location, and several vehicle attributes such as gearbox, colour, fuel and drive
 * type. Every field is private and reached through its own plain getter and setter, with no
 * validation, defaults or links between fields, so each setter changes only its own field. The two
 * displacement bounds are floats and read as 0.0 until set, while every other field is a String
 * that reads as null until set. Being Serializable, a filled instance travels whole, for example
 * as the query_data of a MySubscriptionBean item.
 */
package com.selvovel.usedcar.mine.subscription.bean;

import java.io.Serializable;

/**
 * 标签数据
 */
public class MySubscriptionTagBean implements Serializable {

    //排量（最小）
    private float displacementmin;
    //排量（最大）
    private float displacementmax;
    //只看本地
    private String only_local;
    //国产或进口
    private String country_type;
    //座位数
    private String seatnum;
    //排放标准
    private String emission_standard;
    //气缸数
    private String structure;
    //气缸数描述
    private String structure_name;
    //驱动方式
    private String drivetype;
    //驱动方式描述
    private String drivetype_name;
    /**
     * areaid, provinceid, search_cityid and city_name are separate location fields; setting one
     * never fills or clears the others, so callers must keep them consistent themselves.
     */
    private String areaid;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    /**
     * Declared below its accessors; field order has no effect on how the class behaves.
     */
    private String provinceid;
    //车辆状况筛选类型
    private  String quality_query_type;

    public String getOnly_local() {
        return only_local;
    }

    public void setOnly_local(String only_local) {
        this.only_local = only_local;
    }


    //车系类型
    private String series_type;
    //车系名称
    private String seriename;

    /**
     * series_type and seriename are stored independently of serieid, so a series id can be set
     * without a name and the reverse.
     */
    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }




    /**
     * Unlike the price, age and mileage bounds, displacement is a primitive float, so an unset
     * bound reads as 0.0 rather than null and cannot be told apart from an explicit 0.
     */
    public float getDisplacementmin() {
        return displacementmin;
    }

    public void setDisplacementmin(float displacementmin) {
        this.displacementmin = displacementmin;
    }

    public float getDisplacementmax() {
        return displacementmax;
    }

    public void setDisplacementmax(float displacementmax) {
        this.displacementmax = displacementmax;
    }

    /**
     * country_type and country are two distinct fields with their own accessors; writing one
     * leaves the other as it was.
     */
    public void setCountry_type(String country_type) {
        this.country_type = country_type;
    }

    public void setEmission_standard(String emission_standard) {
        this.emission_standard = emission_standard;
    }

    public String getCountry_type() {
        return country_type;
    }

    public String getEmission_standard() {
        return emission_standard;
    }

    //选中的城市id
    private String search_cityid;

    public String getSearch_cityid() {
        return search_cityid;
    }

    public void setSearch_cityid(String search_cityid) {
        this.search_cityid = search_cityid;
    }

    //	品牌名称
    private String brandname;

    /**
     * This brand name is separate from the brandname on MySubscriptionItemBean; neither setter
     * updates the other.
     */
    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    //贷款超值
    private String mortgage;

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getQuality_query_type() {
        return quality_query_type;
    }

    public void setQuality_query_type(String quality_query_type) {
        this.quality_query_type = quality_query_type;
    }

    /**
     * 只看个人车源
     */
    private String onlyperson;

    public String getOnlyperson() {
        return onlyperson;
    }

    public void setOnlyperson(String onlyperson) {
        this.onlyperson = onlyperson;
    }

    /**
     * 品牌id
     */
    private String brandid;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    /**
     * 车系Id
     */
    private String serieid;

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    /**
     * 变速箱
     */
    private String gearbox;

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    /**
     * 颜色
     */
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * 国别
     */
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 燃料
     */
    private String fueltype;

    public String getFueltype() {
        return fueltype;
    }

    public void setFueltype(String fueltype) {
        this.fueltype = fueltype;
    }

    /**
     * 座位数
     */
    public String getSeatnum() {
        return seatnum;
    }

    public void setSeatnum(String seatnum) {
        this.seatnum = seatnum;
    }

    /**
     * Price bounds are kept as raw Strings with no parsing or range check, so a minimum above the
     * maximum, or non-numeric text, is stored unchanged.
     */
    public String getPricemin() {
        return pricemin;
    }

    public void setPricemin(String pricemin) {
        this.pricemin = pricemin;
    }

    public String getPricemax() {
        return pricemax;
    }

    public void setPricemax(String pricemax) {
        this.pricemax = pricemax;
    }

    /** 价格最小值 */
    private String pricemin;
    /** 价格最大值 */
    private String pricemax;
    /**
     * 种类
     */
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 使用年限最小值
     */
    private String agemin;

    /**
     * Age bounds follow the same rule as price: plain Strings, null when unset, no ordering check
     * between agemin and agemax.
     */
    public String getAgemin() {
        return agemin;
    }

    public void setAgemin(String agemin) {
        this.agemin = agemin;
    }

    public String getAgemax() {
        return agemax;
    }

    public void setAgemax(String agemax) {
        this.agemax = agemax;
    }

    /**
     * Mileage bounds are also unchecked Strings; mileagemin and mileagemax may be set one without
     * the other.
     */
    public String getMileagemin() {
        return mileagemin;
    }

    public void setMileagemin(String mileagemin) {
        this.mileagemin = mileagemin;
    }

    public String getMileagemax() {
        return mileagemax;
    }

    public void setMileagemax(String mileagemax) {
        this.mileagemax = mileagemax;
    }

    /**
     * 使用年限最大值
     */
    private String agemax;

    /**
     * 行驶里程
     */
    private String mileagemin;
    /**
     * Shares the comment above with mileagemin as the upper bound of the same range.
     */
    private String mileagemax;
    private String city_name;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * 购车年限
     */
    private String years;


    /**
     * Held apart from years; setting years does not derive or clear this value.
     */
    private String years_name;


    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getYears_name() {
        return years_name;
    }

    public void setYears_name(String years_name) {
        this.years_name = years_name;
    }

    /**
     * structure and structure_name, like drivetype and drivetype_name, are set by separate calls,
     * so the code and its description can fall out of step if only one is updated.
     */
    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getStructure_name() {
        return structure_name;
    }

    public void setStructure_name(String structure_name) {
        this.structure_name = structure_name;
    }

    public String getDrivetype() {
        return drivetype;
    }

    public void setDrivetype(String drivetype) {
        this.drivetype = drivetype;
    }

    public String getDrivetype_name() {
        return drivetype_name;
    }

    public void setDrivetype_name(String drivetype_name) {
        this.drivetype_name = drivetype_name;
    }

}
