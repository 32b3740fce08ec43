/*
 * Parcelable pair of code and name, built by the public constructor or rebuilt from a Parcel
 * through CREATOR.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gearbox choice of a series: its code ("1" automatic, "2" manual) and its name.
 */
public class GearBox implements Parcelable {
    private String value;
    private String name;

    public GearBox(String value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Reads the strings in the order writeToParcel writes them, value then name; changing one
     * order without the other swaps the two fields.
     */
    protected GearBox(Parcel in) {
        value = in.readString();
        name = in.readString();
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild GearBox instances, singly or as
     * arrays, from a Parcel.
     */
    public static final Creator<GearBox> CREATOR = new Creator<GearBox>() {
        @Override
        public GearBox createFromParcel(Parcel in) {
            return new GearBox(in);
        }

        @Override
        public GearBox[] newArray(int size) {
            return new GearBox[size];
        }
    };
}
