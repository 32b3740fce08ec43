/*
 * City record that travels between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same eight string fields in the same order. zhigou and is_host_area are
 * never written, so after a round trip they come back null. toString also covers only those eight
 * fields.
 */
package com.selvovel.modules.dependence.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseCityView implements Parcelable {
    public String cityid;
    public String cityname;
    public String shed_num;
    public String is_half;
    public String search_cityid;
    public String is_sell_car;
    public String areaid;
    public String provinceid;
    public String zhigou;
    public String is_host_area;

    /**
     * The only constructor, so every instance is built from a Parcel. It reads cityid, cityname,
     * is_half, shed_num, search_cityid, is_sell_car, areaid, provinceid, matching writeToParcel.
     * is_half precedes shed_num here and in writeToParcel, unlike the field declarations. Swapping
     * the order on only one side would put each value into the other field.
     */
    public BaseCityView(Parcel in) {
        cityid = in.readString();
        cityname = in.readString();
        is_half = in.readString();
        shed_num = in.readString();
        search_cityid = in.readString();
        is_sell_car = in.readString();
        areaid = in.readString();
        provinceid = in.readString();
    }

    /**
     * Static factory that the Parcelable mechanism looks up by name to rebuild instances; it
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the given
     * size.
     */
    public static final Creator<BaseCityView> CREATOR = new Creator<BaseCityView>() {
        @Override
        public BaseCityView createFromParcel(Parcel in) {
            return new BaseCityView(in);
        }

        @Override
        public BaseCityView[] newArray(int size) {
            return new BaseCityView[size];
        }
    };

    public String getIs_host_area() {
        return is_host_area;
    }

    public void setIs_host_area(String is_host_area) {
        this.is_host_area = is_host_area;
    }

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
     * is_sell_car has a getter but no setter; outside unparcelling it can only be changed through
     * the public field.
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
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Every field goes out as a string, and null strings are
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cityid);
        parcel.writeString(cityname);
        parcel.writeString(is_half);
        parcel.writeString(shed_num);
        parcel.writeString(search_cityid);
        parcel.writeString(is_sell_car);
        parcel.writeString(areaid);
        parcel.writeString(provinceid);
    }
}
