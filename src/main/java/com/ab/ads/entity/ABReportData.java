/*
 * Carries the eight string values used for one report and supports both Android Parcel transfer
 * and Java serialization. writeToParcel and the Parcel constructor handle the same eight fields in
 * the same order. Every field is a String, so type codes such as platform_type and ad_type travel
 * as text.
 */
package com.ab.ads.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

//专门用于上报的对象
public class ABReportData implements Parcelable, Serializable {
    /**
     * Fields are public as well as exposed through getters and setters, so callers can write them
     * directly without going through the setters.
     */
    public String union_data;
    public String union_app_id;
    public String union_place_id;
    public String app_id;
    public String placement_id;
    public String platform_type;
    public String ad_type;
    public String os;


    /**
     * Reads the eight strings in the exact order writeToParcel writes them; any change to one list
     * must be repeated in the other.
     */
    public ABReportData(Parcel in) {
        union_data = in.readString();
        union_app_id = in.readString();
        union_place_id = in.readString();
        app_id = in.readString();
        placement_id = in.readString();
        platform_type = in.readString();
        ad_type = in.readString();
        os = in.readString();
    }


    public String getUnion_data() {
        return union_data;
    }

    public void setUnion_data(String union_data) {
        this.union_data = union_data;
    }

    public String getUnion_app_id() {
        return union_app_id;
    }

    public void setUnion_app_id(String union_app_id) {
        this.union_app_id = union_app_id;
    }

    public String getUnion_place_id() {
        return union_place_id;
    }

    public void setUnion_place_id(String union_place_id) {
        this.union_place_id = union_place_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPlacement_id() {
        return placement_id;
    }

    public void setPlacement_id(String placement_id) {
        this.placement_id = placement_id;
    }

    public String getPlatform_type() {
        return platform_type;
    }

    public void setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    /**
     * Android looks up this static CREATOR field to rebuild ABReportData objects from a Parcel.
     */
    public static final Creator<ABReportData> CREATOR = new ReportDataCreator();

    /**
     * Leaves all eight fields null until they are set.
     */
    public ABReportData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor, from union_data
        // through os.
        dest.writeString(union_data);
        dest.writeString(union_app_id);
        dest.writeString(union_place_id);
        dest.writeString(app_id);
        dest.writeString(placement_id);
        dest.writeString(platform_type);
        dest.writeString(ad_type);
        dest.writeString(os);
    }


}
