/*
 * A named int time value used as the dots list of CheckVideoBean, able to travel through Android
 * parcels. writeToParcel stores name then time, and the Parcel constructor reads them back in that
 * same order.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DotBean implements Parcelable {
    public String name;
    /**
     * time has no unit fixed in this class and defaults to 0.
     */
    public int time;

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeInt(time);
    }

    /**
     * Lets createTypedArrayList in CheckVideoBean rebuild DotBean lists.
     */
    public static final Creator<DotBean> CREATOR = new Creator<DotBean>() {
        @Override
        public DotBean createFromParcel(Parcel parcel) {
            return new DotBean(parcel);
        }

        @Override
        public DotBean[] newArray(int i) {
            return new DotBean[i];
        }
    };

    public DotBean(Parcel parcel) {
        name = parcel.readString();
        time = parcel.readInt();
    }

    public DotBean() {
    }
}
