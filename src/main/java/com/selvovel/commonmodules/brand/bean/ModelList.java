/*
 * Parcelable pairing of a year string with a list of ModelBean. The year is written first and the
 * list second, and the Parcel constructor reads them back in that order into the list created by
 * the field initializer.
 */
package com.selvovel.commonmodules.brand.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ModelList implements Parcelable {

    private String year;
    /**
     * Initialised here so the Parcel constructor has a list to fill and the no-arg constructor
     * never hands out null. The two-argument constructor and the setter replace it with the
     * caller's list reference.
     */
    private List<ModelBean> modellist = new ArrayList<>();

    public ModelList() {
    }

    public ModelList(Parcel in) {
        this.year = in.readString();
        in.readList(this.modellist, ModelBean.class.getClassLoader());
    }

    public ModelList(String year, List<ModelBean> modellist) {
        super();
        this.year = year;
        this.modellist = modellist;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<ModelBean> getModellist() {
        return modellist;
    }

    public void setModellist(List<ModelBean> modellist) {
        this.modellist = modellist;
    }

    @Override
    public String toString() {
        return "ModelList [year=" + year + ", modellist=" + modellist + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.year);
        dest.writeList(this.modellist);
    }

    public static final Creator<ModelList> CREATOR = new Creator<ModelList>() {
        public ModelList createFromParcel(Parcel source) {
            return new ModelList(source);
        }

        public ModelList[] newArray(int size) {
            return null;
        }
    };
}
