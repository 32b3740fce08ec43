/*
 * Holds the values of an advanced car filter. These cover series and brand identity, ranges for
 * price, age, mileage, displacement and payments, and many single-code and text switches. Ranges
 * are stored as min and max int pairs, and switches are stored as strings. A few fields have
 * setters; the rest are read through getters or set directly through their public fields.
 */
package com.selvovel.u2market.bean;

@SuppressWarnings("unused")
public class AdvancedFilterLinkageParamItem {

    /**
     * Series and brand ids and names are strings, while generation is an integer.
     */
    public String serieid;
    public String tpg_serieid;
    public int generation;
    public String seriename;
    public String brandid;
    public String brandname;

    /**
     * Price bounds are ints. An unset bound keeps the int default 0, so a bound of 0 cannot be
     * told apart from no bound.
     */
    public int pricemin;
    public int pricemax;

    /**
     * Category, structure and gearbox each hold one integer code rather than a range.
     */
    public int category;

    public int structure;
    public int gearbox;

    /**
     * These switches are strings rather than booleans, so any test on them compares text, and each
     * stays null until assigned.
     */
    public String quality_query_type;
    public String filter_video_check;
    public String filter_supervalue;
    public String no_reason_back;

    public String mortgage;
    public String today_newcar;

    public String uxin_auth;
    public String uxin_auth_silver;

    public String equal_newcar;
    public String outward_new;
    public String high_preservate;

    /**
     * Age, mileage and displacement each use a min and max int pair, with the same 0 default as
     * price.
     */
    public int agemin;
    public int agemax;
    public int mileagemin;
    public int mileagemax;
    public int displacementmin;
    public int displacementmax;

    /**
     * One integer code per attribute, each 0 until assigned.
     */
    public int engine;
    public int emission_standard;
    public int color;
    public int fueltype;
    public int country;
    public int seatnum;
    public int country_type;
    public int drive;
    public int config_highlight;

    /**
     * vr is a string switch with both a getter and a setter.
     */
    public String vr;

    /**
     * The shoufu_price and month_pay bounds are the only int fields that have setters.
     */
    public int shoufu_price_min;
    public int shoufu_price_max;
    public int month_pay_min;
    public int month_pay_max;

    /**
     * Setters exist only for high_preservate, outward_new, equal_newcar, uxin_auth_silver, vr and
     * the four shoufu_price and month_pay bounds. All other fields change only through their
     * public fields.
     */
    public String getHigh_preservate() {
        return high_preservate;
    }

    public void setHigh_preservate(String high_preservate) {
        this.high_preservate = high_preservate;
    }

    public String getOutward_new() {
        return outward_new;
    }

    public void setOutward_new(String outward_new) {
        this.outward_new = outward_new;
    }

    public String getEqual_newcar() {
        return equal_newcar;
    }

    public void setEqual_newcar(String equal_newcar) {
        this.equal_newcar = equal_newcar;
    }

    public String getUxin_auth_silver() {
        return uxin_auth_silver;
    }

    public void setUxin_auth_silver(String uxin_auth_silver) {
        this.uxin_auth_silver = uxin_auth_silver;
    }

    /**
     * The remaining getters only return their field unchanged.
     */
    public String getSerieid() {
        return serieid;
    }

    public String getTpg_serieid() {
        return tpg_serieid;
    }

    public int getGeneration() {
        return generation;
    }

    public String getSeriename() {
        return seriename;
    }

    public String getBrandid() {
        return brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public int getPricemin() {
        return pricemin;
    }

    public int getPricemax() {
        return pricemax;
    }

    public int getCategory() {
        return category;
    }

    public int getStructure() {
        return structure;
    }

    public int getGearbox() {
        return gearbox;
    }

    public String getQuality_query_type() {
        return quality_query_type;
    }

    public String getFilter_video_check() {
        return filter_video_check;
    }

    public String getFilter_supervalue() {
        return filter_supervalue;
    }

    public String getNo_reason_back() {
        return no_reason_back;
    }

    public String getMortgage() {
        return mortgage;
    }

    public String getToday_newcar() {
        return today_newcar;
    }

    public String getUxin_auth() {
        return uxin_auth;
    }

    public int getAgemin() {
        return agemin;
    }

    public int getAgemax() {
        return agemax;
    }

    public int getMileagemin() {
        return mileagemin;
    }

    public int getMileagemax() {
        return mileagemax;
    }

    public int getDisplacementmin() {
        return displacementmin;
    }

    public int getDisplacementmax() {
        return displacementmax;
    }

    public int getEngine() {
        return engine;
    }

    public int getEmission_standard() {
        return emission_standard;
    }

    public int getColor() {
        return color;
    }

    public int getFueltype() {
        return fueltype;
    }

    public int getCountry() {
        return country;
    }

    public int getSeatnum() {
        return seatnum;
    }

    public int getCountry_type() {
        return country_type;
    }

    public int getDrive() {
        return drive;
    }

    public int getConfig_highlight() {
        return config_highlight;
    }

    public String getVr() {
        return vr;
    }

    public void setVr(String vr) {
        this.vr = vr;
    }

    public int getShoufu_price_min() {
        return shoufu_price_min;
    }

    public void setShoufu_price_min(int shoufu_price_min) {
        this.shoufu_price_min = shoufu_price_min;
    }

    public int getShoufu_price_max() {
        return shoufu_price_max;
    }

    public void setShoufu_price_max(int shoufu_price_max) {
        this.shoufu_price_max = shoufu_price_max;
    }

    public int getMonth_pay_min() {
        return month_pay_min;
    }

    public void setMonth_pay_min(int month_pay_min) {
        this.month_pay_min = month_pay_min;
    }

    public int getMonth_pay_max() {
        return month_pay_max;
    }

    public void setMonth_pay_max(int month_pay_max) {
        this.month_pay_max = month_pay_max;
    }
}
