/*
 * Holds one defect mark placed on a vehicle picture: its name, its map id, a point string and
 * optional code-type and color values. It can be passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR sends Parcel unmarshalling to that constructor. Only flaw, flaw_mapid and flaw_point
 * are in the parcel form, so flaw_code_type and flaw_color come back null after a Parcel round
 * trip.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 车辆缺陷信息
 */

public class PicListFlawPointOnImg implements Parcelable,Serializable {
    /**
     * flaw_mapid : 60
     * flaw : 左前篮轮胎弧顶磨损明显
     * flaw_point : 50%,20%
     */

    public String flaw; //缺陷名称
    public String flaw_mapid; //serial_id 缺陷图对应id
    /**
     * Per the sample above, holds two comma-separated percentages such as "50%,20%"; it is kept as
     * one string and never parsed here.
     */
    public String flaw_point;

    public String getFlaw_code_type() {
        return flaw_code_type;
    }

    public String flaw_code_type;

    public String getFlaw_color() {
        return flaw_color;
    }

    public String flaw_color;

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

    /**
     * The read order is flaw, flaw_mapid, flaw_point and must stay in step with writeToParcel,
     * because Parcel values carry no field names.
     */
    public PicListFlawPointOnImg(Parcel in) {
        flaw = in.readString();
        flaw_mapid = in.readString();
        flaw_point = in.readString();
    }

    public PicListFlawPointOnImg() {
    }

    /**
     * Android looks up this static field by name to rebuild instances, including arrays, from a
     * Parcel.
     */
    public static final Creator<PicListFlawPointOnImg> CREATOR = new Creator<PicListFlawPointOnImg>() {
        @Override
        public PicListFlawPointOnImg createFromParcel(Parcel source) {
            return new PicListFlawPointOnImg(source);
        }

        @Override
        public PicListFlawPointOnImg[] newArray(int size) {
            return new PicListFlawPointOnImg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must also be read at the same position in the Parcel constructor.
        dest.writeString(flaw);
        dest.writeString(flaw_mapid);
        dest.writeString(flaw_point);
    }
}
