/*
 * Holds one city's attributes as strings and implements Parcelable so it can be written to and
 * restored from a Parcel. writeToParcel and the Parcel constructor form a pair. The constructor
 * reads the ten strings back in exactly the order they were written, which is not the field
 * declaration order: is_half comes before shed_num. The only constructor takes a Parcel, so an
 * instance gets its values from a Parcel, and the setters then change individual fields.
 */
package com.selvovel.usedcar.common.choosecity.city_view;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseCityView implements Parcelable {

    private String cityid;
    private String cityname;
    private String shed_num;
    private String is_half;
    private String search_cityid;
    private String is_sell_car;
    private String areaid;
    private String provinceid;

    public String getIs_host_area() {
        return is_host_area;
    }

    public void setIs_host_area(String is_host_area) {
        this.is_host_area = is_host_area;
    }

    private String is_host_area;
    private String zhigou;

    public String getZhigou() {
        return zhigou;
    }

    public void setZhigou(String zhigou) {
        this.zhigou = zhigou;
    }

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
     * There is no setter for is_sell_car, so outside the Parcel constructor its value cannot be
     * changed.
     */
    public String getIs_sell_car() {
        return is_sell_car;
    }

    public String getSearch_cityid() {
        return search_cityid;
    }

    public void setSearch_cityid(String search_cityid) {
        this.search_cityid = search_cityid;
    }

    public String getShed_num() {
        return shed_num;
    }

    public void setShed_num(String shed_num) {
        this.shed_num = shed_num;
    }

    public String getIs_half() {
        return is_half;
    }

    public void setIs_half(String is_half) {
        this.is_half = is_half;
    }


    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * Lists eight of the ten fields; is_host_area and zhigou are left out of the text.
     */
    @Override
    public String toString() {
        return "BaseCityView{" +
                "cityid='" + cityid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", shed_num='" + shed_num + '\'' +
                ", is_half='" + is_half + '\'' +
                ", search_cityid='" + search_cityid + '\'' +
                ", is_sell_car='" + is_sell_car + '\'' +
                ", areaid='" + areaid + '\'' +
                ", provinceid='" + provinceid + '\'' +
                '}';
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings are written in a fixed order that the Parcel constructor must mirror. A new field
     * needs a write appended here and a read at the same position there, or every later field
     * would be read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityid);
        dest.writeString(cityname);
        dest.writeString(is_half);
        dest.writeString(shed_num);
        dest.writeString(search_cityid);
        dest.writeString(is_sell_car);
        dest.writeString(areaid);
        dest.writeString(provinceid);
        dest.writeString(is_host_area);
        dest.writeString(zhigou);
    }

    /**
     * Android uses this creator to rebuild single objects and arrays of them from a Parcel; the
     * Parcelable contract requires its name and its static final modifiers.
     */
    public static final Parcelable.Creator<BaseCityView> CREATOR = new Parcelable.Creator<BaseCityView>() {
        public BaseCityView createFromParcel(Parcel in) {
            return new BaseCityView(in);
        }

        public BaseCityView[] newArray(int size) {
            return new BaseCityView[size];
        }
    };

    /**
     * Reads in the same order as writeToParcel. readString gives back null where null was written,
     * so null fields survive the round trip.
     */
    public BaseCityView(Parcel in) {
        this.cityid = in.readString();
        this.cityname = in.readString();
        this.is_half = in.readString();
        this.shed_num = in.readString();
        this.search_cityid = in.readString();
        this.is_sell_car = in.readString();
        this.areaid = in.readString();
        this.provinceid = in.readString();
        this.is_host_area = in.readString();
        this.zhigou = in.readString();
    }

}
