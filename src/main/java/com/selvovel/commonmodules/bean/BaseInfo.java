/*
 * Serializable record for one car: an id, creation time, name, city, plate and registration
 * details, mileage, a description, brand, series and mode ids, a phone number and a status. Every
 * field has a plain getter and setter with no checks, so any value, including null strings or
 * negative ints, is stored as given.
 */
package com.selvovel.commonmodules.bean;

import java.io.Serializable;

public class BaseInfo implements Serializable {

    /**
     * The fixed serialVersionUID keeps previously serialized instances readable after edits to the
     * class; changing it makes old streams fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = -7060210544600464481L;

    /**
     * Int fields default to 0 and String fields to null until set, so a stored 0 cannot be told
     * apart from a field that was never set.
     */
    public int id;
    public String create_time;
    public String carname;
    /**
     * cityid is a String while brandid, seriesid and modeid are ints, so id types are not uniform
     * across this record.
     */
    public String cityid;
    public String license_no;
    public String license_date;
    public int mileage;
    public String desc;
    public int brandid;
    public int seriesid;
    public int modeid;
    public String mobile;
    public int status;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public String getLicense_no() {
        return license_no;
    }

    public void setLicense_date(String license_date) {
        this.license_date = license_date;
    }

    public String getLicense_date() {
        return license_date;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getMileage() {
        return mileage;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setSeriesid(int seriesid) {
        this.seriesid = seriesid;
    }

    public int getSeriesid() {
        return seriesid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public int getModeid() {
        return modeid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
