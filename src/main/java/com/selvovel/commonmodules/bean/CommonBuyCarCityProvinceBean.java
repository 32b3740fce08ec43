/*
 * Parcelable pair of province id and name; the only constructor reads from a Parcel, so instances
 * come from unparcelling or from code that already has a Parcel.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonBuyCarCityProvinceBean implements Parcelable {
    public String provinceid;
    public String provincename;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the id and then the name, matching the write order in writeToParcel; swapping either
     * side would silently exchange the two values.
     */
    public CommonBuyCarCityProvinceBean(Parcel in) {
        provinceid = in.readString();
        provincename = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provinceid);
        dest.writeString(provincename);
    }

    public static final Creator<CommonBuyCarCityProvinceBean> CREATOR = new Creator<CommonBuyCarCityProvinceBean>() {
        @Override
        public CommonBuyCarCityProvinceBean createFromParcel(Parcel in) {
            return new CommonBuyCarCityProvinceBean(in);
        }

        @Override
        public CommonBuyCarCityProvinceBean[] newArray(int size) {
            return new CommonBuyCarCityProvinceBean[size];
        }
    };
}
