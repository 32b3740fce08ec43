/*
 * Holds a city record (ids, names, province and area data, several string flags) with its
 * sub-cities as BaseCityView entries and an item type marking it as a TITLE or CONTENT row. As a
 * Parcelable, writeToParcel writes twelve strings and the subcity list in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order. isopen,
 * isbxcity, zhigou, showCityName and itemType are not parceled. After a round trip those strings
 * are null and itemType is CONTENT.
 */
package com.selvovel.commonmodules.city.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityView implements Parcelable {
    private String cityid;
    private String cityname;
    private String ename;
    private String py;
    private String is_half;
    private String shed_num;
    private String provincename; // 省份
    private String zhigou;
    private String is_host_area;
    private String isopen;

    private String isbxcity;

    private String is_sell_car ;
    private String areaid;
    private String provinceid;//省份id

    public String getIsbxcity() {
        return isbxcity;
    }

    public void setIsbxcity(String isbxcity) {
        this.isbxcity = isbxcity;
    }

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

    private String search_cityid;

    /**
     * The empty initial list matters for the Parcel constructor, which fills it with readList
     * instead of creating a new one.
     */
    private List<BaseCityView> subcity = new ArrayList<BaseCityView>();

    /**
     * Public and also reset by the no-argument constructor; the Parcel constructor leaves it at
     * this CONTENT default.
     */
    public int itemType = CONTENT;//0:TITLE，1:CONTENT

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }



    public String getIsopen() {
        return isopen;
    }

    public String getZhigou(){
        return zhigou;
    }

    public void setZhigou(String zhigou){this.zhigou = zhigou;}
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
     * Same values as CityPackage.TITLE and CONTENT: 0 for title rows and 1 for content rows.
     */
    public static final int TITLE = 0x000;
    public static final int CONTENT = 0x001;

    public static int getTitle() {
        return TITLE;
    }

    public static int getContent() {
        return CONTENT;
    }

    /**
     * Returns the same static CREATOR that Parcel uses to rebuild instances.
     */
    public static Parcelable.Creator<CityView> getCreator() {
        return CREATOR;
    }



    public CityView(){
        itemType =  CityView.CONTENT ;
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
     * Takes only the area id from the given city; every other field of this object keeps its
     * value, and a null argument throws NullPointerException.
     */
    public void copy(CityView city) {
        setAreaid(city.getAreaid());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityid);
        dest.writeString(cityname);
        dest.writeString(ename);
        dest.writeString(py);
        dest.writeString(is_half);
        dest.writeString(shed_num);
        dest.writeList(subcity);
        dest.writeString(search_cityid);
        dest.writeString(is_sell_car);
        dest.writeString(provinceid);
        dest.writeString(areaid);
        dest.writeString(provincename);
        dest.writeString(is_host_area);

    }

    public static final Parcelable.Creator<CityView> CREATOR =new Parcelable.Creator<CityView>()
    {
        @Override
        public CityView createFromParcel(Parcel source)
        {
            return new CityView(source);
        }

        @Override
        public CityView[] newArray(int size)
        {
            return new CityView[size];
        }
    };

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public CityView(Parcel in){
        cityid = in.readString();
        cityname = in.readString();
        ename = in.readString();
        py = in.readString();
        is_half = in.readString();
        shed_num = in.readString();
        // Passing BaseCityView's class loader lets the list entries be recreated as BaseCityView
        // objects through its CREATOR.
        in.readList(subcity,BaseCityView.class.getClassLoader());
        search_cityid = in.readString();
        is_sell_car = in.readString();
        provinceid = in.readString();
        areaid = in.readString();
        provincename = in.readString();
        is_host_area = in.readString();

    }

    public String getShowCityName() {
        return showCityName;
    }

    public void setShowCityName(String showCityName) {
        this.showCityName = showCityName;
    }

    private String showCityName;

    /**
     * Omits isbxcity, zhigou, is_host_area, provincename and showCityName; subcity entries print
     * through BaseCityView.toString.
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
