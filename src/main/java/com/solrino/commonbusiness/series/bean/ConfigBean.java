/*
 * Lets one filter group travel inside a Parcel. The Parcel constructor reads back name, type and
 * the option list in the same order that writeToParcel writes them. The no-argument constructor
 * and the setters build a group field by field.
 */
package com.solrino.commonbusiness.series.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One titled group of series filter options; the type tells which request parameter its
 * selected options fill (9 emission standard, 11 fuel, 13 seats, 17 drive, 18 highlights).
 */
public class ConfigBean implements Parcelable {

    public String name;
    public int type;
    public ArrayList<ConfigItemBean> list;

    public ConfigBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (name, type, list), so
     * changing one side without the other misreads the parcel.
     */
    public ConfigBean(Parcel parcel) {
        name = parcel.readString();
        type = parcel.readInt();
        // Each option is rebuilt through ConfigItemBean.CREATOR; a null list written by
        // writeTypedList comes back as null, not as an empty list.
        list = parcel.createTypedArrayList(ConfigItemBean.CREATOR);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<ConfigItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<ConfigItemBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name to unparcel the class, so it has to stay public, static
     * and called CREATOR.
     */
    public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
        @Override
        public ConfigBean createFromParcel(Parcel source) {
            return new ConfigBean(source);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };
}
