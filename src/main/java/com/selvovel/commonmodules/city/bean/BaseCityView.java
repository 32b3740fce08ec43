/*
 * Holds a city record with ids, name, province and area ids and several string-valued flags, and
 * serves as the element type of CityView's subcity list. As a Parcelable, writeToParcel writes
 * eight string fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that order. zhigou and is_host_area are outside that set and come back null after a
 * round trip.
 */
package com.selvovel.commonmodules.city.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Declares only the Parcel constructor, so the compiler supplies no default no-argument
 * constructor.
 */
public class BaseCityView implements Parcelable {
    private String cityid;
    private String cityname;
    private String is_half;
    private String shed_num;
    private String search_cityid;
    private String is_sell_car ;
    private String areaid;//区域id
    private String provinceid;//省份id
    private String zhigou;
    private String is_host_area;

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
     * is_sell_car has a getter but no setter here; within this class only the Parcel constructor
     * assigns it.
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
     * Leaves out zhigou and is_host_area.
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

    @Override
    public int describeContents() {
        return 0;
    }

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
    }

    public static final Parcelable.Creator<BaseCityView> CREATOR =new Parcelable.Creator<BaseCityView>()
    {
        @Override
        public BaseCityView createFromParcel(Parcel source)
        {
            return new BaseCityView(source);
        }

        @Override
        public BaseCityView[] newArray(int size)
        {
            return new BaseCityView[size];
        }
    };

    /**
     * Must read exactly the sequence writeToParcel writes; inserting a field in one place only
     * would shift every later value into the wrong field.
     */
    public BaseCityView(Parcel in){
        cityid = in.readString();
        cityname = in.readString();
        is_half = in.readString();
        shed_num = in.readString();
        search_cityid = in.readString();
        is_sell_car = in.readString();
        areaid = in.readString();
        provinceid = in.readString();

    }


}
