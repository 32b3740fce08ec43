/*
 * Holds one city entry: names, ids, province and district data, coordinates and string flags, plus
 * an itemType drawn from four int constants and three int positions. Child entries live in subcity
 * and a second CityView list lives in mHotCity, so entries can nest into a tree. As a Parcelable,
 * writeToParcel flattens a chosen subset of fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Most fields are public and also
 * have plain getters and setters.
 */
package com.selvovel.modules.dependence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityView implements Parcelable {
    /**
     * TITLE, CONTENT, HEADERTYPE and BOTTOMTYPE are the values 0 to 3 meant for itemType, but
     * nothing in this class checks that itemType holds one of them.
     */
    public static final int TITLE = 0;
    public static final int CONTENT = 1;
    public static final int HEADERTYPE = 2;
    public static final int BOTTOMTYPE = 3;
    /**
     * Defaults to CONTENT, so an object from the no-argument constructor or from a Parcel counts
     * as CONTENT until setItemType changes it.
     */
    public int itemType = CONTENT;
    public int sectionPosition;
    /**
     * Starts at -1, while sectionPosition and listPosition start at 0. None of the three is
     * parceled, so each returns to these defaults after a Parcel round trip.
     */
    public int nextSectionPosition = -1;
    public int listPosition;
    public String cityid;
    public String cityname;
    public String showCityName;
    public String ename;
    public String py;
    public String is_half;
    public String shed_num;
    public String isopen;
    public String provincename;
    public String longitude;
    public String latitude;
    public String parentname;
    public String is_show;
    /**
     * The Parcel constructor always gives this a new list. The no-argument constructor leaves it
     * null until setmHotCity is called.
     */
    public ArrayList<CityView> mHotCity;
    public String parentid;
    public String is_qianxian;
    public String is_hot_city;
    public String isbxcity;
    public String is_host_area;
    public String zhigou;

    /**
     * Initialized at declaration, so the list already exists when the Parcel constructor body runs
     * and in.readList can add the parceled children to it. setSubcity can still replace it with
     * null, which getSubcity then returns.
     */
    public List<CityView> subcity = new ArrayList<>();

    public String getSearch_cityid() {
        return search_cityid;
    }

    public void setSearch_cityid(String search_cityid) {
        this.search_cityid = search_cityid;
    }

    /**
     * Declaring fields after their accessors has no effect on the Parcel layout. That layout is
     * fixed only by the order of calls in writeToParcel and the Parcel constructor.
     */
    public String search_cityid;
    public String is_sell_car;

    public CityView() {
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

    public List<CityView> getSubcity() {
        return subcity;
    }

    public void setSubcity(List<CityView> subcity) {
        this.subcity = subcity;
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order. Parcel values carry no field
     * names, so one read out of step shifts every later value into the wrong field. Nested
     * CityView elements are rebuilt through this same constructor, since readList loads them with
     * CityView's class loader. Fields that writeToParcel skips keep their initial values, among
     * them isopen, parentid, is_hot_city, isbxcity, zhigou, showCityName and itemType.
     */
    public CityView(Parcel in) {
        cityid = in.readString();
        cityname = in.readString();
        ename = in.readString();
        py = in.readString();
        is_half = in.readString();
        shed_num = in.readString();
        in.readList(subcity, CityView.class.getClassLoader());
        search_cityid = in.readString();
        is_sell_car = in.readString();
        provinceid = in.readString();
        areaid = in.readString();
        provincename = in.readString();
        is_host_area = in.readString();
        is_qianxian = in.readString();
        // Created here before the read because readList adds into the list it is given rather than
        // returning a new one.
        mHotCity = new ArrayList<>();
        in.readList(mHotCity, CityView.class.getClassLoader());
        is_show = in.readString();
        parentname = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        districtid = in.readString();
        districtname = in.readString();
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public int getNextSectionPosition() {
        return nextSectionPosition;
    }

    public void setNextSectionPosition(int nextSectionPosition) {
        this.nextSectionPosition = nextSectionPosition;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public ArrayList<CityView> getmHotCity() {
        return mHotCity;
    }

    public void setmHotCity(ArrayList<CityView> mHotCity) {
        this.mHotCity = mHotCity;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getIs_qianxian() {
        return is_qianxian;
    }

    public void setIs_qianxian(String is_qianxian) {
        this.is_qianxian = is_qianxian;
    }

    public String getIs_hot_city() {
        return is_hot_city;
    }

    public void setIs_hot_city(String is_hot_city) {
        this.is_hot_city = is_hot_city;
    }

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

    /**
     * Android looks up this public static field by the name CREATOR when unparceling a CityView,
     * including the nested ones in subcity and mHotCity.
     */
    public static final Creator<CityView> CREATOR = new Creator<CityView>() {
        @Override
        public CityView createFromParcel(Parcel in) {
            return new CityView(in);
        }

        @Override
        public CityView[] newArray(int size) {
            // Returns an array of the requested length holding only nulls.
            return new CityView[size];
        }
    };

    public static Creator<CityView> getCreator() {
        return CREATOR;
    }

    public static int getTitle() {
        return TITLE;
    }

    public static int getContent() {
        return CONTENT;
    }


    public String getShed_num() {
        return shed_num;
    }

    public void setShed_num(String shed_num) {
        this.shed_num = shed_num;
    }

    public String provinceid;
    public String areaid;
    /**
     * districtid and districtname start as empty strings, while the other String fields start
     * null. A null written with writeString reads back as null, so the empty default holds only
     * for new objects.
     */
    public String districtid = "";
    public String districtname = "";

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

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    /**
     * Copies only areaid from the given city; every other field of this object stays as it was. A
     * null argument throws NullPointerException.
     */
    public void copy(CityView city) {
        this.setAreaid(city.getAreaid());
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened data holds no file descriptors.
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
        dest.writeString(is_qianxian);
        dest.writeList(mHotCity);
        dest.writeString(is_show);
        dest.writeString(parentname);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(districtid);
        dest.writeString(districtname);
    }


    @Override
    public String toString() {
        // Includes subcity, whose list toString calls this method on each child, so nested cities
        // print recursively. mHotCity, coordinates and the display fields are left out.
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
                ", districtid='" + districtid + '\'' +
                ", districtname='" + districtname + '\'' +
                '}';
    }
}
