/*
 * Holds a newly created live stream: its id, cover picture, push url, owner id, title, avatar and
 * nickname. It is Parcelable, so it can be passed between components.
 */
package com.selvovel.dbm.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

/**
 * 创建直播实体
 */

public class LiveCreateEntity implements Parcelable{
    //创建直播唯一id
    public int master_id;
    //直播封面
    public Pic pic;
    //直播推流链接
    public String push_url;
    public String user_id;
    //标题
    public String title;

    public String avatar;

    public String nickname;

    /**
     * The only constructor reads from a Parcel, so other packages get instances through CREATOR.
     * pic is neither read nor written, so it is null on the receiving side. The read order must
     * match writeToParcel: master_id, user_id, push_url, title, avatar, nickname.
     */
    protected LiveCreateEntity(Parcel in) {
        master_id = in.readInt();
        user_id = in.readString();
        push_url = in.readString();
        title = in.readString();
        avatar = in.readString();
        nickname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(master_id);
        dest.writeString(user_id);
        dest.writeString(push_url);
        dest.writeString(title);
        dest.writeString(avatar);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveCreateEntity> CREATOR = new Creator<LiveCreateEntity>() {
        @Override
        public LiveCreateEntity createFromParcel(Parcel in) {
            return new LiveCreateEntity(in);
        }

        @Override
        public LiveCreateEntity[] newArray(int size) {
            return new LiveCreateEntity[size];
        }
    };
}
