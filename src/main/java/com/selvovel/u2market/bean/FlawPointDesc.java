/*
 * Names one flaw with its type and type code, as three strings, and supports both Android parcels
 * and Java serialization. The Parcel constructor reads flaw_name, flaw_type, flaw_type_code in the
 * same order writeToParcel writes them.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FlawPointDesc implements Parcelable, Serializable {
    public String flaw_name;
    public String flaw_type;
    public String flaw_type_code;

    public String getFlaw_type() {
        return flaw_type;
    }

    public void setFlaw_type(String flaw_type) {
        this.flaw_type = flaw_type;
    }

    public String getFlaw_name() {
        return flaw_name;
    }

    public void setFlaw_name(String flaw_name) {
        this.flaw_name = flaw_name;
    }

    public String getFlaw_type_code() {
        return flaw_type_code;
    }

    public void setFlaw_type_code(String flaw_type_code) {
        this.flaw_type_code = flaw_type_code;
    }

    /**
     * Declared before CREATOR but called by it. Any reordering of reads here must be matched in
     * writeToParcel.
     */
    public FlawPointDesc(Parcel in) {
        flaw_name = in.readString();
        flaw_type = in.readString();
        flaw_type_code = in.readString();
    }

    /**
     * Reached through the class loader when FlawImageBean's readList rebuilds its flaw_descs
     * elements.
     */
    public static final Creator<FlawPointDesc> CREATOR = new Creator<FlawPointDesc>() {
        @Override
        public FlawPointDesc createFromParcel(Parcel in) {
            return new FlawPointDesc(in);
        }

        @Override
        public FlawPointDesc[] newArray(int size) {
            return new FlawPointDesc[size];
        }
    };

    /**
     * The empty constructor leaves all three strings null until set.
     */
    public FlawPointDesc() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(flaw_name);
        parcel.writeString(flaw_type);
        parcel.writeString(flaw_type_code);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
