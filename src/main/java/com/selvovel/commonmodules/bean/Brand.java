/*
 * Parcelable brand entry that also serves as a list row: itemType tells title rows from content
 * rows, and the parcel carries five strings in a fixed order.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Brand implements Parcelable {
    public static final int TITLE = 0;
    public static final int CONTENT = 1;
    /**
     * Defaults to CONTENT; itemType is neither written to nor read from the parcel, so an
     * unparcelled Brand always comes back as CONTENT even if it was a TITLE row.
     */
    public int itemType = CONTENT;
    // 品牌id
    public String brandid;
    // 品牌名称
    public String brandname;
    // 品牌图片
    public String brandimg;
    // 品牌英文名
    public String brandename;
    /**
     * 0 不可以选多个 1  可以选多个
     */
    public String selectState;

    public Brand() {

    }

    /**
     * Leaves brandimg, brandename and selectState null.
     */
    public Brand(String brandid, String brandname) {
        this.brandid = brandid;
        this.brandname = brandname;
    }

    public String getSelectState() {
        return selectState;
    }

    public void setSelectState(String selectState) {
        this.selectState = selectState;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getBrandimg() {
        return brandimg;
    }

    public void setBrandimg(String brandimg) {
        this.brandimg = brandimg;
    }

    public String getBrandename() {
        return brandename;
    }

    public void setBrandename(String brandename) {
        this.brandename = brandename;
    }

    /**
     * Android looks up CREATOR to rebuild Brand objects and arrays from a Parcel.
     */
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: id, name, image, English name, select
     * state; a mismatch would assign values to the wrong fields without any error.
     */
    public Brand(Parcel in) {
        brandid = in.readString();
        brandname = in.readString();
        brandimg = in.readString();
        brandename = in.readString();
        selectState = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandid);
        dest.writeString(brandname);
        dest.writeString(brandimg);
        dest.writeString(brandename);
        dest.writeString(selectState);
    }
}
