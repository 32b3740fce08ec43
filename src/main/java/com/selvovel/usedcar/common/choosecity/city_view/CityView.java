/*
 * Describes one city in a chooser list, with optional sub-cities held as BaseCityView objects. It
 * implements Parcelable so the whole object, sub-cities included, can be written to and restored
 * from a Parcel. itemType defaults to CONTENT and marks whether the entry is a title row or a city
 * row. writeToParcel and the Parcel constructor must keep the same sequence of writes and reads.
 * isbxcity is not part of that sequence, so it is null on an object rebuilt from a Parcel.
 */
package com.selvovel.usedcar.common.choosecity.city_view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityView implements Parcelable {
    public static final int TITLE = 0;
    public static final int CONTENT = 1;
    public int itemType = CONTENT;
    private String cityid;
    private String cityname;
    private String ename;
    private String py;
    private String is_half;
    private String shed_num;
    /**
     * Created eagerly because the Parcel constructor fills this existing list with readList
     * instead of assigning a new one; with a null initializer that read would fail.
     */
    private List<BaseCityView> subcity = new ArrayList<BaseCityView>();
    private String search_cityid;
    private String is_sell_car;
    private String areaid;
    private String provinceid;
    private String isopen;
    private String zhigou;
    private String provincename;
    private String is_host_area;
    private String showCityName;

    /**
     * Leaves every string null and itemType at CONTENT; the setters supply the values.
     */
    public CityView() {
    }

    public String getShowCityName() {
        return showCityName;
    }

    public void setShowCityName(String showCityName) {
        this.showCityName = showCityName;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getIsbxcity() {
        return isbxcity;
    }

    public void setIsbxcity(String isbxcity) {
        this.isbxcity = isbxcity;
    }

    private String isbxcity;

    public String getIs_host_area() {
        return is_host_area;
    }

    public void setIs_host_area(String is_host_area) {
        this.is_host_area = is_host_area;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getIs_sell_car() {
        return is_sell_car;
    }

    public void setIs_sell_car(String is_sell_car) {
        this.is_sell_car = is_sell_car;
    }

    public String getSearch_cityid() {
        return search_cityid;
    }

    public void setSearch_cityid(String search_cityid) {
        this.search_cityid = search_cityid;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getIsopen() {
        return isopen;
    }

    public String getZhigou() {
        return zhigou;
    }

    public void setZhigou(String zhigou) {
        this.zhigou = zhigou;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public List<BaseCityView> getSubcity() {
        return subcity;
    }

    public void setSubcity(List<BaseCityView> subcity) {
        this.subcity = subcity;
    }

    /**
     * These static helpers return the same constants and creator that are also reachable directly
     * as fields.
     */
    public static int getTitle() {
        return TITLE;
    }

    public static int getContent() {
        return CONTENT;
    }

    public static Creator<CityView> getCreator() {
        return CREATOR;
    }

    public String getShed_num() {
        return shed_num;
    }

    public void setShed_num(String shed_num) {
        this.shed_num = shed_num;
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

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getIs_half() {
        return is_half;
    }

    public void setIs_half(String is_half) {
        this.is_half = is_half;
    }

    /**
     * Copies only areaid from the given entry; every other field of this object is left unchanged.
     */
    public void copy(CityView cityView) {
        setAreaid(cityView.getAreaid());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * provinceid is written before areaid here, the reverse of BaseCityView. itemType goes in as
     * an int between is_host_area and isopen. The reads in the Parcel constructor follow this
     * exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityid);
        dest.writeString(cityname);
        dest.writeString(ename);
        dest.writeString(py);
        dest.writeString(is_half);
        dest.writeString(shed_num);
        // writeList records the list size and then each element. The BaseCityView elements are
        // Parcelable, so each is written with its class name and its own writeToParcel.
        dest.writeList(subcity);
        dest.writeString(search_cityid);
        dest.writeString(is_sell_car);
        dest.writeString(provinceid);
        dest.writeString(areaid);
        dest.writeString(provincename);
        dest.writeString(is_host_area);
        dest.writeInt(itemType);
        dest.writeString(isopen);
        dest.writeString(zhigou);
        dest.writeString(showCityName);

    }

    /**
     * Android uses this creator to rebuild entries and arrays of entries from a Parcel.
     */
    public static final Creator<CityView> CREATOR = new Creator<CityView>() {
        public CityView createFromParcel(Parcel in) {
            return new CityView(in);
        }

        public CityView[] newArray(int size) {
            return new CityView[size];
        }
    };

    public CityView(Parcel in) {
        this.cityid = in.readString();
        this.cityname = in.readString();
        this.ename = in.readString();
        this.py = in.readString();
        this.is_half = in.readString();
        this.shed_num = in.readString();
        // Appends the restored sub-cities to the list created by the field initializer. The
        // BaseCityView class loader is passed so the class names written by writeList can be
        // resolved.
        in.readList(subcity, BaseCityView.class.getClassLoader());
        this.search_cityid = in.readString();
        this.is_sell_car = in.readString();
        this.provinceid = in.readString();
        this.areaid = in.readString();
        this.provincename = in.readString();
        this.is_host_area = in.readString();
        this.itemType = in.readInt();
        this.isopen = in.readString();
        this.zhigou = in.readString();
        this.showCityName = in.readString();
    }

    /**
     * Prints each sub-city through BaseCityView.toString. zhigou, provincename, is_host_area,
     * showCityName and isbxcity are not included.
     */
    @Override
    public String toString() {
        return "CityView{" +
                "itemType=" + itemType +
                ", cityid='" + cityid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", ename='" + ename + '\'' +
                ", py='" + py + '\'' +
                ", is_half='" + is_half + '\'' +
                ", shed_num='" + shed_num + '\'' +
                ", isopen='" + isopen + '\'' +
                ", subcity=" + subcity +
                ", search_cityid='" + search_cityid + '\'' +
                ", is_sell_car='" + is_sell_car + '\'' +
                ", areaid='" + areaid + '\'' +
                ", provinceid='" + provinceid + '\'' +
                '}';
    }
}
