/*
 * Carries a star-level item through a Parcel with no content, so writing and reading do nothing.
 * writeToParcel and the Parcel constructor must stay in step. Any field added later has to be
 * written and read in the same order in both.
 */
package com.solrino.commonbusiness.reservation.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a star level (TaskStarBean.list). Its callers only carry it through a Parcel, so it
 * holds no fields of its own yet.
 */
public class TaskStarItemBean implements Parcelable {

    public TaskStarItemBean() {
    }

    protected TaskStarItemBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written.
        return 0;
    }

    /**
     * Android looks for this public CREATOR field when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<TaskStarItemBean> CREATOR = new Parcelable.Creator<TaskStarItemBean>() {
        @Override
        public TaskStarItemBean createFromParcel(Parcel source) {
            return new TaskStarItemBean(source);
        }

        @Override
        public TaskStarItemBean[] newArray(int size) {
            return new TaskStarItemBean[size];
        }
    };
}
