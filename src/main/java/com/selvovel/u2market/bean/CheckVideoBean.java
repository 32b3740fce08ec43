/*
 * Holds a video's address, duration, cover image, dot markers, format list and tab list, and
 * carries them across Android parcels. writeToParcel and the Parcel constructor must handle the
 * six fields in the same order. CREATOR routes unparcelling to that constructor.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CheckVideoBean implements Parcelable {
    public String video_url;
    public int duration;
    public List<DotBean> dots;
    public String video_img;
    public List<VideoFormat> video_list;
    public List<TabVideo> tab_video_list;

    public String getVideo_url() {
        return video_url;
    }

    public int getDuration() {
        return duration;
    }

    public List<DotBean> getDots() {
        return dots;
    }

    public String getVideo_img() {
        return video_img;
    }

    public List<VideoFormat> getVideo_list() {
        return video_list;
    }

    public List<TabVideo> getTab_video_list() {
        return tab_video_list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order. Typed lists are stored without per-item class names, so
     * the reader must supply each element type's CREATOR.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(video_url);
        parcel.writeInt(duration);
        parcel.writeTypedList(dots);
        parcel.writeString(video_img);
        parcel.writeTypedList(video_list);
        parcel.writeTypedList(tab_video_list);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<CheckVideoBean> CREATOR = new Creator<CheckVideoBean>() {
        @Override
        public CheckVideoBean createFromParcel(Parcel parcel) {
            return new CheckVideoBean(parcel);
        }

        @Override
        public CheckVideoBean[] newArray(int i) {
            return new CheckVideoBean[i];
        }
    };


    /**
     * Reads back in exactly the order writeToParcel wrote. Adding or moving a field on one side
     * only shifts every later read. A list written as null comes back null from
     * createTypedArrayList.
     */
    public CheckVideoBean(Parcel parcel) {
        video_url = parcel.readString();
        duration = parcel.readInt();
        dots = parcel.createTypedArrayList(DotBean.CREATOR);
        video_img = parcel.readString();
        video_list = parcel.createTypedArrayList(VideoFormat.CREATOR);
        tab_video_list = parcel.createTypedArrayList(TabVideo.CREATOR);
    }

    public CheckVideoBean() {
    }
}
