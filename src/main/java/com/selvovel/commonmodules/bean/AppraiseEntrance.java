/*
 * Parcelable holder for a title and a list of image strings, written and read in the same fixed
 * order so it can be passed between Android components.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 自营购买车评估和欠款额度 极速评估接口
 */
public class AppraiseEntrance implements Parcelable {

    // 标题
    public String title;
    // 图片数组
    public ArrayList<String> imgs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(title);
        // The list is written after the title, and the Parcel constructor must read in this same
        // order or the values land in the wrong fields.
        dest.writeStringList(imgs);
    }
    public AppraiseEntrance(){

    }
    public AppraiseEntrance(Parcel in){
        title =in.readString();
        // createStringArrayList builds a new ArrayList from the parcel, and gives null back when a
        // null list was written.
        imgs=in.createStringArrayList();
    }


    public static final Parcelable.Creator<AppraiseEntrance> CREATOR = new Parcelable.Creator<AppraiseEntrance>() {
        @Override
        public AppraiseEntrance createFromParcel(Parcel in) {
            return new AppraiseEntrance(in);
        }

        @Override
        public AppraiseEntrance[] newArray(int size) {
            return new AppraiseEntrance[size];
        }
    };
}
