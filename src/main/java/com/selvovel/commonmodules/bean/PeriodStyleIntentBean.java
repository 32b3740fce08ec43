/*
 * Carries a brand name, a series id and a series name between components as a Parcelable, with
 * plain accessors over the public fields.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PeriodStyleIntentBean implements Parcelable {

    /**
     * 品牌名称
     */
    public String brandName;

    /**
     * 车型系id
     */
    public String serieid;
    /**
     * 车系名称
     */
    public String seriename;


    /**
     * 品牌名称
     *
     * @return 品牌名称
     */
    public String getBrandName() {
        return brandName;
    }
    /**
     * 设置品牌名称
     * @param brandName 品牌名称
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order brandName, serieid, seriename, and the Parcel constructor reads
        // them back in the same order. All three are strings, so swapping two of them would not
        // throw an error; it would just put the values into the wrong fields.
        dest.writeString(brandName);
        dest.writeString(serieid);
        dest.writeString(seriename);
    }

    /**
     * Needed alongside the Parcel constructor so that callers can create an empty bean and fill it
     * through the setters.
     */
    public PeriodStyleIntentBean(){

    }

    public PeriodStyleIntentBean(Parcel in){
        brandName = in.readString();
        serieid = in.readString();
        seriename = in.readString();
    }



    public static final Creator<PeriodStyleIntentBean> CREATOR = new Creator<PeriodStyleIntentBean>() {
        @Override
        public PeriodStyleIntentBean createFromParcel(Parcel source) {
            return new PeriodStyleIntentBean(source);
        }

        @Override
        public PeriodStyleIntentBean[] newArray(int size) {
            return new PeriodStyleIntentBean[size];
        }
    };
}
