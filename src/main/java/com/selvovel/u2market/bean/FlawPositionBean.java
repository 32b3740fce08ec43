/*
 * Describes one flaw position: an int position, coordinates and colours, a repair status as both
 * int and text, a repair description, a code and a list of FlawImageBean pictures. It travels
 * through Android parcels, with writeToParcel and the Parcel constructor sharing one field order.
 * pointPostion is a separate int with its own getter and setter.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlawPositionBean implements Parcelable {
    /**
     * postion has a getter but no setter, so it changes only through the field or the parcel
     * constructor.
     */
    public int postion;
    public String repair_desc;
    public List<FlawImageBean> img_lists;
    public int repair_status;
    public String pos_color;
    /**
     * pos_x and pos_y are strings, so numeric use needs parsing. Unlike code, they have setters.
     */
    public String pos_x;
    public String pos_y;
    public String code;
    public String repair_status_desc;
    /**
     * pointPostion is independent of postion and defaults to 0.
     */
    public int pointPostion;
    public String pos_color_selected;

    public String getPos_color_selected() {

        return pos_color_selected;
    }

    public String getCode() {
        return code;
    }

    public int getPointPostion() {
        return pointPostion;
    }

    public void setPointPostion(int pointPostion) {
        this.pointPostion = pointPostion;
    }

    public String getRepair_status_desc() {
        return repair_status_desc;
    }

    public void setRepair_status_desc(String repair_status_desc) {
        this.repair_status_desc = repair_status_desc;
    }

    public int getPostion() {
        return postion;
    }

    public List<FlawImageBean> getImg_lists() {
        return img_lists;
    }

    public String getRepair_desc() {
        return repair_desc;
    }

    public int getRepair_status() {
        return repair_status;
    }

    public String getPos_color() {
        return pos_color;
    }

    public void setPos_color(String pos_color) {
        this.pos_color = pos_color;
    }

    public String getPos_x() {
        return pos_x;
    }

    public void setPos_x(String pos_x) {
        this.pos_x = pos_x;
    }

    public String getPos_y() {
        return pos_y;
    }

    public void setPos_y(String pos_y) {
        this.pos_y = pos_y;
    }

    public void setRepair_desc(String repair_desc) {
        this.repair_desc = repair_desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is postion, img_lists, repair_desc, repair_status, pos_color, pos_x, pos_y,
     * repair_status_desc. img_lists goes through writeList, so each FlawImageBean is tagged with
     * its class.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(postion);
        parcel.writeList(img_lists);
        parcel.writeString(repair_desc);
        parcel.writeInt(repair_status);
        parcel.writeString(pos_color);
        parcel.writeString(pos_x);
        parcel.writeString(pos_y);
        parcel.writeString(repair_status_desc);
    }

    public static final Creator<FlawPositionBean> CREATOR = new Creator<FlawPositionBean>() {
        @Override
        public FlawPositionBean createFromParcel(Parcel parcel) {
            return new FlawPositionBean(parcel);
        }

        @Override
        public FlawPositionBean[] newArray(int i) {
            return new FlawPositionBean[i];
        }
    };

    /**
     * Mirrors that order exactly. img_lists is created empty and filled by readList, which needs
     * FlawImageBean's class loader to rebuild the tagged elements.
     */
    public FlawPositionBean(Parcel parcel) {
        postion = parcel.readInt();
        img_lists = new ArrayList<FlawImageBean>();
        parcel.readList(img_lists, FlawImageBean.class.getClassLoader());
        repair_desc = parcel.readString();
        repair_status = parcel.readInt();
        pos_color = parcel.readString();
        pos_x = parcel.readString();
        pos_y = parcel.readString();
        repair_status_desc = parcel.readString();
    }

    /**
     * The empty constructor leaves the ints at 0 and the references null.
     */
    public FlawPositionBean() {
    }
}
