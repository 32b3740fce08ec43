/*
 * Carries one flaw category tab: its cat_name, big_type, cat_flaw_desc and list of
 * FlawPositionBean entries, plus image size and click state used while it is shown. As a
 * Parcelable it crosses component boundaries, but only the first four fields travel. writeToParcel
 * and the Parcel constructor must use the same order: string, int, string, list. The FLAW_TYPE_
 * constants hold the values 1, 2 and 3.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlawTabDataBean implements Parcelable {
    public String cat_name;
    public int big_type;
    public String cat_flaw_desc;
    public List<FlawPositionBean> positions;
    /**
     * imgUrl, imgWith and imghight are ints that are never written to the Parcel, so after a round
     * trip they read 0.
     */
    public int imgUrl;
    public int imgWith;
    public int imghight;
    /**
     * Starts at -1 so an untouched tab reads as having no click; a tab rebuilt from a Parcel also
     * gets -1, because the field initializer runs and this field is not parceled.
     */
    public int clickPosiontPoint = -1;//点击position
    public int clickType = -1;//点击类型，1缺陷列表，2，小标签


    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getClickPosiontPoint() {
        return clickPosiontPoint;
    }

    public void setClickPosiontPoint(int clickPosiontPoint) {
        this.clickPosiontPoint = clickPosiontPoint;
    }

    public FlawTabDataBean(Parcel in) {
        cat_name = in.readString();
        big_type = in.readInt();
        cat_flaw_desc = in.readString();
        // readList adds into an existing list, so an empty ArrayList is created first;
        // FlawPositionBean's class loader lets its elements be rebuilt.
        positions = new ArrayList<>();
        in.readList(positions, FlawPositionBean.class.getClassLoader());
    }


    public String getCat_name() {
        return cat_name;
    }

    public int getBig_type() {
        return big_type;
    }

    public String getCat_flaw_desc() {
        return cat_flaw_desc;
    }

    public List<FlawPositionBean> getPositions() {
        return positions;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgWith() {
        return imgWith;
    }

    public void setImgWith(int imgWith) {
        this.imgWith = imgWith;
    }

    public int getImghight() {
        return imghight;
    }

    public void setImghight(int imghight) {
        this.imghight = imghight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cat_name);
        dest.writeInt(big_type);
        dest.writeString(cat_flaw_desc);
        dest.writeList(positions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlawTabDataBean> CREATOR = new Creator<FlawTabDataBean>() {
        @Override
        public FlawTabDataBean createFromParcel(Parcel in) {
            return new FlawTabDataBean(in);
        }

        @Override
        public FlawTabDataBean[] newArray(int size) {
            return new FlawTabDataBean[size];
        }
    };


    /**
     * 外观
     */
    public static final int FLAW_TYPE_APPEARANCE = 1;
    /**
     * 内饰
     */
    public static final int FLAW_TYPE_TRIM = 2;
    /**
     * 结构件
     */
    public static final int FLAW_TYPE_CONSTRUCTION = 3;


}
