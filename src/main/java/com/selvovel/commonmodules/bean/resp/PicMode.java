/*
 * Pairs a title with a list of strings and can travel through an Android Parcel or through Java
 * serialization. writeToParcel writes the title and then the list, and the Parcel constructor
 * reads them back in that same order. CREATOR is the hook the platform uses to rebuild instances
 * from a parcel.
 */
package com.selvovel.commonmodules.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PicMode implements Parcelable, Serializable {

    public String title;
    public List<String> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // The list must follow the title, because the Parcel constructor reads the string first
        // and the list second; swapping either side alone would misread both values.
        dest.writeStringList(list);
    }

    public PicMode() {
    }

    /**
     * Parcel reads are positional, so this must mirror writeToParcel exactly.
     * createStringArrayList returns a new ArrayList, not the instance that was written.
     */
    public PicMode(Parcel in) {
        this.title = in.readString();
        this.list = in.createStringArrayList();
    }

    public static final Creator<PicMode> CREATOR = new Creator<PicMode>() {
        public PicMode createFromParcel(Parcel source) {
            return new PicMode(source);
        }

        public PicMode[] newArray(int size) {
            return new PicMode[size];
        }
    };
}
