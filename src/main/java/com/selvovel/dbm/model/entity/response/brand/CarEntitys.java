/*
 * Carries one car entry (brand, series, model, weight_val, series_pic, car_level, price_range)
 * that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the ten fields in one fixed order, and CREATOR rebuilds instances through
 * that constructor. copy gives a separate instance that callers can change without touching the
 * source.
 */
package com.selvovel.dbm.model.entity.response.brand;

import android.os.Parcel;
import android.os.Parcelable;

public class CarEntitys implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; each call hands off to the
     * protected Parcel constructor, so the read order is decided there.
     */
    public static final Creator<CarEntitys> CREATOR = new Creator<CarEntitys>() {

        /**
         * 实现从一个parcel创建一个对象
         */
        @Override
        public CarEntitys createFromParcel(Parcel source) {
            return new CarEntitys(source);
        }

        @Override
        public CarEntitys[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it.
            return new CarEntitys[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field in
     * one method but not the other shifts every later read, e.g. series_pic's value would land in
     * car_level.
     */
    protected CarEntitys(Parcel in) {
        car_brand_id = in.readString();
        car_brand_name = in.readString();
        car_series_id = in.readString();
        car_series_name = in.readString();
        weight_val = in.readDouble();
        modelid = in.readString();
        modelname = in.readString();
        series_pic = in.readString();
        car_level = in.readString();
        price_range = in.readString();
    }

    /**
     * 描述内容信息
     */
    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor; all ten are strings or a double.
        return 0;
    }

    /**
     * 将对象写道一个parcel中
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // series_pic, car_level and price_range are written last, after the original fields.
        dest.writeString(car_brand_id);
        dest.writeString(car_brand_name);
        dest.writeString(car_series_id);
        dest.writeString(car_series_name);
        dest.writeDouble(weight_val);
        dest.writeString(modelid);
        dest.writeString(modelname);
        dest.writeString(series_pic);
        dest.writeString(car_level);
        dest.writeString(price_range);
    }

    /**
     * Leaves every string null and weight_val at 0; copy builds its result from this constructor.
     */
    public CarEntitys() {

    }

    @Override
    public String toString() {
        // Prints only the series id, series name and weight_val, so entries of different brands
        // can print alike. weight_val is quoted though it is a double, e.g. weight_val='0.0'.
        return "{" +
                "car_series_id='" + car_series_id + '\'' +
                ", car_series_name='" + car_series_name + '\'' +
                ", weight_val='" + weight_val + '\'' +
                '}';
    }

    private String car_brand_id;

    private String car_brand_name;

    private String car_series_id;

    private String car_series_name;

    /**
     * Starts at 0, so an entry whose weight was never set reads as 0.0 rather than as missing.
     */
    private double weight_val = 0;

    private String modelid;

    private String modelname;

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }


    public String getSeries_pic() {
        return series_pic;
    }

    public void setSeries_pic(String series_pic) {
        this.series_pic = series_pic;
    }

    private String series_pic;

    public String getCar_level() {
        return car_level;
    }

    public void setCar_level(String car_level) {
        this.car_level = car_level;
    }

    private String car_level;
    private String price_range;

    public String getPrice_range() {
        return price_range;
    }

    public void setPrice_range(String price_range) {
        this.price_range = price_range;
    }


    public String getCar_brand_id() {
        return car_brand_id;
    }

    public void setCar_brand_id(String car_brand_id) {
        this.car_brand_id = car_brand_id;
    }

    public String getCar_brand_name() {
        return car_brand_name;
    }

    public void setCar_brand_name(String car_brand_name) {
        this.car_brand_name = car_brand_name;
    }

    public String getCar_series_id() {
        return car_series_id;
    }

    public void setCar_series_id(String car_series_id) {
        this.car_series_id = car_series_id;
    }

    public String getCar_series_name() {
        return car_series_name;
    }

    public void setCar_series_name(String car_series_name) {
        this.car_series_name = car_series_name;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public double getWeight_val() {
        return weight_val;
    }

    public void setWeight_val(double weight_val) {
        this.weight_val = weight_val;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on car_series_name alone, so two entries of different brands or models
        // with the same series name are equal. Two null series names are equal. hashCode is not
        // overridden, so hash-based collections may still
        // hold both.
        if (!(o instanceof CarEntitys))
            return false;
        else
            return car_series_name == null ? ((CarEntitys) o).car_series_name == null
                    : car_series_name.equals((((CarEntitys) o).car_series_name));
    }

    /**
     * Field-by-field copy of every field; the strings are shared, which is
     * harmless because they are immutable.
     */
    public CarEntitys copy() {
        CarEntitys entitys = new CarEntitys();
        entitys.car_brand_id = car_brand_id;
        entitys.car_brand_name = car_brand_name;
        entitys.car_series_id = car_series_id;
        entitys.car_series_name = car_series_name;
        entitys.weight_val = weight_val;
        entitys.modelid = modelid;
        entitys.modelname = modelname;
        entitys.series_pic = series_pic;
        entitys.car_level = car_level;
        entitys.price_range = price_range;
        return entitys;
    }
}
