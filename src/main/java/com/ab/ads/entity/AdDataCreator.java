/*
 * Rebuilds an ABAdData from a Parcel through its Parcel constructor, and makes arrays of the given
 * size whose slots are all null.
 */
package com.ab.ads.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator of {@link ABAdData}. */
public class AdDataCreator implements Parcelable.Creator<ABAdData> {
    @Override
    public ABAdData createFromParcel(Parcel in) {
        return new ABAdData(in);
    }

    @Override
    public ABAdData[] newArray(int size) {
        return new ABAdData[size];
    }
}
