/*
 * Carries four option lists, three of ConfigItemBean and one of ConfigBean, as a Parcelable so
 * they can cross Android component boundaries. A Parcel is read back by position with no field
 * names, so the Parcel constructor and writeToParcel must handle the lists in the same order:
 * sort, price, classlevel, config.
 */
package com.solrino.commonbusiness.series.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConditionConfigBean implements Parcelable {

    /**
     * Rebuilds each list through the element type's CREATOR. createTypedArrayList returns null for
     * a list that was written as null, so any field may still be null after unparcelling.
     */
    public ConditionConfigBean(Parcel parcel) {
        sort = parcel.createTypedArrayList(  ConfigItemBean.CREATOR);
        price = parcel.createTypedArrayList(  ConfigItemBean.CREATOR);
        classlevel = parcel.createTypedArrayList( ConfigItemBean.CREATOR);
        config = parcel.createTypedArrayList( ConfigBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeTypedList writes the element count and then each element's own writeToParcel
        // output, so the read and write orders inside the element classes must match as well.
        dest.writeTypedList(sort);
        dest.writeTypedList(price);
        dest.writeTypedList(classlevel);
        dest.writeTypedList(config);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConditionConfigBean> CREATOR = new Creator<ConditionConfigBean>() {

        public ConditionConfigBean createFromParcel(Parcel source) {
            //层级关系 arrayList 在这里将完整在子元素创建，子元素序列化
            return new ConditionConfigBean(source);
        }

        public ConditionConfigBean[] newArray(int size) {
            return new ConditionConfigBean[size];
        }
    };


    /**
     * These fields are public and are also exposed through getters and setters. The setters store
     * the given list itself, so later changes to that list show through this bean.
     */
    public ArrayList<ConfigItemBean> sort;
    public ArrayList<ConfigItemBean> price;
    public ArrayList<ConfigItemBean> classlevel;
    public ArrayList<ConfigBean> config;

    public  ArrayList<ConfigBean> getConfig() {
        return config;
    }

    public void setConfig( ArrayList<ConfigBean> config) {
        this.config = config;
    }

    public ArrayList<ConfigItemBean> getSort() {
        return sort;
    }

    public void setSort( ArrayList<ConfigItemBean> sort) {
        this.sort = sort;
    }

    public ArrayList<ConfigItemBean> getPrice() {
        return price;
    }

    public void setPrice( ArrayList<ConfigItemBean> price) {
        this.price = price;
    }


    public ArrayList<ConfigItemBean> getClasslevel() {
        return classlevel;
    }

    public void setClasslevel( ArrayList<ConfigItemBean> classlevel) {
        this.classlevel = classlevel;
    }

}
