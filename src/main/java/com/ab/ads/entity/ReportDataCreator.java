/*
 * Rebuilds an ABReportData from a Parcel through its Parcel constructor, and makes ABReportData
 * arrays of the given size whose slots are all null.
 */
package com.ab.ads.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator of {@link ABReportData}. */
public class ReportDataCreator implements Parcelable.Creator<ABReportData> {
    @Override
    public ABReportData createFromParcel(Parcel in) {
        return new ABReportData(in);
    }

    @Override
    public ABReportData[] newArray(int size) {
        return new ABReportData[size];
    }
}
