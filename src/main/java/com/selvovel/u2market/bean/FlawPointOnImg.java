/*
 * Marks a flaw on an image with a label, map id, point, code type and a colour, all strings, and
 * supports Android parcels and Java serialization. writeToParcel writes flaw, flaw_mapid,
 * flaw_point and flaw_code_type in that order, and the Parcel constructor reads the same four in
 * that order.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FlawPointOnImg implements Parcelable, Serializable {
    public String flaw_color;
    public String flaw;
    public String flaw_mapid;
    /**
     * flaw_point is a raw string; no parsing of it happens in this class.
     */
    public String flaw_point;
    public String flaw_code_type;

    public String getFlaw() {
        return flaw;
    }

    public void setFlaw(String flaw) {
        this.flaw = flaw;
    }

    public String getFlaw_mapid() {
        return flaw_mapid;
    }

    public void setFlaw_mapid(String flaw_mapid) {
        this.flaw_mapid = flaw_mapid;
    }

    public String getFlaw_point() {
        return flaw_point;
    }

    public void setFlaw_point(String flaw_point) {
        this.flaw_point = flaw_point;
    }

    public String getFlaw_code_type() {
        return flaw_code_type;
    }

    /**
     * flaw_color and flaw_code_type have getters but no setters. flaw_color is set only through
     * its public field, and flaw_code_type through its field or the parcel.
     */
    public String getFlaw_color() {
        return flaw_color;
    }

    public FlawPointOnImg(Parcel in) {
        flaw = in.readString();
        flaw_mapid = in.readString();
        flaw_point = in.readString();
        flaw_code_type = in.readString();
    }

    /**
     * Reached through the class loader when FlawImageBean's readList rebuilds its flaw_on_img
     * elements.
     */
    public static final Creator<FlawPointOnImg> CREATOR = new Creator<FlawPointOnImg>() {
        @Override
        public FlawPointOnImg createFromParcel(Parcel in) {
            return new FlawPointOnImg(in);
        }

        @Override
        public FlawPointOnImg[] newArray(int size) {
            return new FlawPointOnImg[size];
        }
    };

    public FlawPointOnImg() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(flaw);
        parcel.writeString(flaw_mapid);
        parcel.writeString(flaw_point);
        parcel.writeString(flaw_code_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
