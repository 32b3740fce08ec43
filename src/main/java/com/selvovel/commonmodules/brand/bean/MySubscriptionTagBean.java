/*
 * Holds a saved search subscription as Serializable data. It covers brand and series ids and
 * names, gearbox, colour, country, fuel, seats and category, String min and max bounds for price,
 * age and mileage, float displacement bounds, location ids, and further filter codes with their
 * display names. Each field has a plain getter and setter that store and return the value
 * unchanged, with no parsing or checks, so numeric bounds hold whatever text the caller set. Every
 * String field and search_bsms start as null, and the two floats start at 0.0.
 */
package com.selvovel.commonmodules.brand.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and streams written before the change then fail to deserialize with
 * InvalidClassException.
 */
public class MySubscriptionTagBean implements Serializable {
    private String brandid;
    private String serieid;
    private String gearbox;
    private String color;
    private String country;
    private String fueltype;
    private String seatnum;
    /**
     * Price, age and mileage bounds are Strings, so comparing them needs parsing; compared as
     * text, "10" sorts before "9".
     */
    private String pricemin;
    private String pricemax;
    private String category;
    private String agemin;
    private String agemax;
    private String mileagemin;
    private String mileagemax;
    private String city_name;
    private String brandname;

    private String onlyperson;

    /**
     * These accessors sit above the declarations of country_type and emission_standard, which Java
     * allows regardless of textual position.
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

    private String country_type;//车源国别
    private String emission_standard;//排放标准

    /**
     * Each code field such as years, structure and drivetype has a matching _name field, and the
     * setters leave it to the caller to keep each pair in step.
     */
    private String years;
    private String years_name;
    private String structure;
    private String structure_name;
    private String drivetype;
    private String drivetype_name;
    /**
     * mortgage is held as text rather than a boolean, like the other flags in this class.
     */
    private String mortgage;
    private String multi_mode_word;
    private String quality_query_type;
    private String search_cityid;
    private String areaid;
    private String provinceid;
    private String only_local;

    /**
     * Serializing this bean also serializes every Search_bsms element, so that type must be
     * Serializable or writeObject throws NotSerializableException once the list holds an element.
     */
    private ArrayList<Search_bsms> search_bsms;


    /**
     * search_cityid, areaid and provinceid are separate String ids, and no link between them is
     * enforced here.
     */
    public String getSearch_cityid() {
        return search_cityid;
    }

    public void setSearch_cityid(String search_cityid) {
        this.search_cityid = search_cityid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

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

    public String getOnlyperson() {
        return onlyperson;
    }

    public void setOnlyperson(String onlyperson) {
        this.onlyperson = onlyperson;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    /**
     * series_type is declared next to its accessors in the middle of the class, and its position
     * there does not change how the class is serialized.
     */
    private String series_type;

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

    private String seriename;

    /**
     * Floats default to 0.0 rather than null, so an unset bound cannot be told apart from an
     * explicit 0.
     */
    private float displacementmin;
    private float displacementmax;

    /**
     * The getter and setter share the list reference itself, so edits made by the caller change
     * this bean's contents.
     */
    public ArrayList<Search_bsms> getSearch_bsms() {
        return search_bsms;
    }

    public void setSearch_bsms(ArrayList<Search_bsms> search_bsms) {
        this.search_bsms = search_bsms;
    }

    private String today_newcar;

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

    public String getOnly_local() {
        return only_local;
    }

    public void setOnly_local(String only_local) {
        this.only_local = only_local;
    }

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFueltype() {
        return fueltype;
    }

    public void setFueltype(String fueltype) {
        this.fueltype = fueltype;
    }

    public String getSeatnum() {
        return seatnum;
    }

    public void setSeatnum(String seatnum) {
        this.seatnum = seatnum;
    }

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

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

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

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

    public String getMulti_mode_word() {
        return multi_mode_word;
    }

    public void setMulti_mode_word(String multi_mode_word) {
        this.multi_mode_word = multi_mode_word;
    }

    public String getToday_newcar() {
        return today_newcar;
    }

    public void setToday_newcar(String today_newcar) {
        this.today_newcar = today_newcar;
    }
}
