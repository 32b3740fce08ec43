/*
 * Holds a level, a tips text and a list of TaskStarItemBean entries, and can be passed through an
 * Android Parcel. writeToParcel and the protected Parcel constructor must keep the same order
 * (level, tips, list), because a Parcel is read back strictly in the order it was written. The
 * list goes through writeTypedList and createTypedArrayList with TaskStarItemBean.CREATOR, so
 * every item is written and read by its own Parcelable code.
 */
package com.solrino.commonbusiness.reservation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskStarBean implements Parcelable {

    private String level;
    private String tips;
    private List<TaskStarItemBean> list;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<TaskStarItemBean> getList() {
        return list;
    }

    public void setList(List<TaskStarItemBean> list) {
        this.list = list;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.level);
        dest.writeString(this.tips);
        // writeTypedList also records a null list, and createTypedArrayList turns that back into
        // null, so a null list survives the round trip.
        dest.writeTypedList(this.list);
    }

    /**
     * This is the only constructor, and CREATOR uses it to rebuild an instance from a Parcel.
     */
    protected TaskStarBean(Parcel in) {
        this.level = in.readString();
        this.tips = in.readString();
        this.list = in.createTypedArrayList(TaskStarItemBean.CREATOR);
    }

    public static final Parcelable.Creator<TaskStarBean> CREATOR = new Parcelable.Creator<TaskStarBean>() {
        @Override
        public TaskStarBean createFromParcel(Parcel source) {
            return new TaskStarBean(source);
        }

        @Override
        public TaskStarBean[] newArray(int size) {
            return new TaskStarBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }
}
