/*
 * Describes one city or area as a Parcelable, with a list of child entries of the same type.
 * writeToParcel and the Parcel constructor handle the ten string fields in one fixed order and
 * then the child list, and the list is rebuilt recursively through CREATOR. Only getters are
 * exposed, so after unparcelling the fields are changed only through direct public access.
 */
package com.solrino.commonbusiness.city.buycarcity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommonBuyCarCityBean implements Parcelable {

    public String cityid; //城市id或区域
    public String cityname; //城市名或区域名
    public String provinceid; //省份id
    public String provincename; //省份名
    public String ename; //英文名称
    public String py; //索引字母
    public String zhigou;
    public String is_hot_city; //是否为热门城市
    public String parentid; //上级城市id
    public String is_qianxian;
    public ArrayList<CommonBuyCarCityBean> subcity; //子城市列表

    public String getCityid() {
        return cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getProvincename() {
        return provincename;
    }

    public String getEname() {
        return ename;
    }

    public String getPy() {
        return py;
    }

    public String getZhigou() {
        return zhigou;
    }

    public String getIs_hot_city() {
        return is_hot_city;
    }

    public String getParentid() {
        return parentid;
    }

    public String getIs_qianxian() {
        return is_qianxian;
    }

    public ArrayList<CommonBuyCarCityBean> getSubcity() {
        return subcity;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later value into the wrong field.
     */
    public CommonBuyCarCityBean(Parcel in) {

        cityid = in.readString();
        cityname = in.readString();
        provinceid = in.readString();
        provincename = in.readString();
        ename = in.readString();
        py = in.readString();
        zhigou = in.readString();
        is_hot_city = in.readString();
        parentid = in.readString();
        is_qianxian = in.readString();
        // Each child is rebuilt through CREATOR, which reads the same layout again, so nesting of
        // any depth round-trips; a list written as null comes back as null.
        subcity = in.createTypedArrayList(CommonBuyCarCityBean.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityid);
        dest.writeString(cityname);
        dest.writeString(provinceid);
        dest.writeString(provincename);
        dest.writeString(ename);
        dest.writeString(py);
        dest.writeString(zhigou);
        dest.writeString(is_hot_city);
        dest.writeString(parentid);
        dest.writeString(is_qianxian);
        // Writes each child with its own writeToParcel, so the child lists are nested recursively
        // in the parcel.
        dest.writeTypedList(subcity);

    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Used by the framework and by the Parcel constructor for child lists; it always creates the
     * base type, so a subclass instance read through it comes back as this class.
     */
    public static final Creator<CommonBuyCarCityBean> CREATOR = new Creator<CommonBuyCarCityBean>() {
        @Override
        public CommonBuyCarCityBean createFromParcel(Parcel in) {
            return new CommonBuyCarCityBean(in);
        }

        @Override
        public CommonBuyCarCityBean[] newArray(int size) {
            return new CommonBuyCarCityBean[size];
        }
    };

}
