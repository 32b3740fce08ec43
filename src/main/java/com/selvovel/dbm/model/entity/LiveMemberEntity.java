/*
 * Parcelable holder for a live room's online member count, written and read as a single long.
 */
package com.selvovel.dbm.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveMemberEntity implements Parcelable {
    public long online_num;

    /**
     * This protected constructor is the only one, so unrelated packages get instances through
     * CREATOR.
     */
    protected LiveMemberEntity(Parcel in) {
        online_num = in.readLong();
    }

    public static final Creator<LiveMemberEntity> CREATOR = new Creator<LiveMemberEntity>() {
        @Override
        public LiveMemberEntity createFromParcel(Parcel in) {
            return new LiveMemberEntity(in);
        }

        @Override
        public LiveMemberEntity[] newArray(int size) {
            return new LiveMemberEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(online_num);
    }
}
