/*
 * A flaw entry holding four strings: a category type, flaw name, flaw code and item name. Each has
 * a getter and setter, and the entry can travel through Android parcels.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FlawItemBean implements Parcelable {
    public String cat_type;
    public String flaw_name;
    public String flaw_code;
    public String flaw_item_name;


    public String getCat_type() {
        return cat_type;
    }

    public void setCat_type(String cat_type) {
        this.cat_type = cat_type;
    }

    public String getFlaw_name() {
        return flaw_name;
    }

    public void setFlaw_name(String flaw_name) {
        this.flaw_name = flaw_name;
    }

    public String getFlaw_code() {
        return flaw_code;
    }

    public void setFlaw_code(String flaw_code) {
        this.flaw_code = flaw_code;
    }

    public String getFlaw_item_name() {
        return flaw_item_name;
    }

    public void setFlaw_item_name(String flaw_item_name) {
        this.flaw_item_name = flaw_item_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All four strings are written in declaration order. The Parcel constructor must read them in
     * the same order, since the parcel holds no field names and a swap would silently exchange
     * values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cat_type);
        parcel.writeString(flaw_name);
        parcel.writeString(flaw_code);
        parcel.writeString(flaw_item_name);
    }

    /**
     * CREATOR is the static hook Android looks up to rebuild single instances and arrays of this
     * type from a parcel.
     */
    public static final Creator<FlawItemBean> CREATOR = new Creator<FlawItemBean>() {
        @Override
        public FlawItemBean createFromParcel(Parcel parcel) {
            return new FlawItemBean(parcel);
        }

        @Override
        public FlawItemBean[] newArray(int i) {
            return new FlawItemBean[i];
        }
    };

    public FlawItemBean(Parcel parcel) {
        cat_type = parcel.readString();
        flaw_name = parcel.readString();
        flaw_code = parcel.readString();
        flaw_item_name = parcel.readString();
    }

    /**
     * The empty constructor leaves all four fields null until the setters or fields are assigned.
     */
    public FlawItemBean() {
    }
}
