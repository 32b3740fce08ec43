/*
 * A Parcelable with nothing to write: writeToParcel and the Parcel constructor do nothing, so a
 * parcel round trip always yields an empty Filter.
 */
package com.selvovel.dbm.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A filter argument of a recognised picture tag; it carries no fields of its own in this app.
 */
public class Filter implements Parcelable {

    public Filter() {
    }

    protected Filter(Parcel in) {
    }

    @Override
    public int describeContents() {
        // 0, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a Filter from a parcel.
     */
    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel source) {
            return new Filter(source);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
