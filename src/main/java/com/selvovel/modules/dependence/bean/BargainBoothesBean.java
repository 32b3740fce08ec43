/*
 * Data holder for two PopupBean values and one CapsuleBean. PopupBean is Parcelable, so it can be
 * passed between Android components. Its Parcel constructor reads fields in the same order that
 * writeToParcel writes them. CapsuleBean is a plain field holder.
 */
package com.selvovel.modules.dependence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BargainBoothesBean {

    public PopupBean list_popup;
    public PopupBean popup;
    public CapsuleBean capsule;

    public static class PopupBean implements Parcelable {

        public String img_url;
        public String jump_url;

        public String id;

        public String server_time;
        /**
         * Boxed Long so that a missing value stays null; it is written with writeValue and read
         * with readValue rather than as a primitive long.
         */
        public Long last_open_time;
        /**
         * 开播时间
         */
        public String start_time;
        /**
         * 停播时间
         */
        public String end_time;
        /**
         * 展示时间间隔
         **/
        public String gap_time;
        public String name;


        /**
         * Reads in exactly the order writeToParcel writes: img_url, jump_url, id, name,
         * start_time, end_time, gap_time, server_time, then last_open_time. This differs from the
         * field declaration order, where name comes last. Reordering one side without the other
         * shifts every later value into the wrong field.
         */
        public PopupBean(Parcel in) {
            img_url = in.readString();
            jump_url = in.readString();
            id = in.readString();
            name = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            gap_time = in.readString();

            server_time = in.readString();

            // A null written by writeValue comes back as null here, so the cast keeps the field
            // nullable instead of forcing a default of 0.
            last_open_time = (Long) in.readValue(Long.class.getClassLoader());
        }

        /**
         * Empty constructor for building an instance field by field instead of from a Parcel.
         */
        public PopupBean() {
        }

        public static final Creator<PopupBean> CREATOR = new Creator<PopupBean>() {
            @Override
            public PopupBean createFromParcel(Parcel in) {
                return new PopupBean(in);
            }

            @Override
            public PopupBean[] newArray(int size) {
                return new PopupBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(img_url);
            dest.writeString(jump_url);
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(start_time);
            dest.writeString(end_time);
            dest.writeString(gap_time);

            dest.writeString(server_time);

            dest.writeValue(last_open_time);
        }
    }

    public static class CapsuleBean {

        /**
         * Unlike PopupBean, img_url here is a list of strings, and this class is not Parcelable.
         */
        public List<String> img_url;
        public String jump_url;
        public String start_time;
        public String end_time;
        public String server_time;
        public String id;
        public String name;
        public String bargain_status;
    }
}
