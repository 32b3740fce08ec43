/*
 * Travels between screens as a Parcelable: writeToParcel writes id then name, and the Parcel
 * constructor must read them back in that same order or the two values swap.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen vehicle category (id and name), handed back by the category picker under "categry".
 */
public class Category implements Parcelable {

    public String id;
    public String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Category(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getid() {
        return id;
    }

    public String getname() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a Category from a Parcel, so renaming
     * it breaks unparceling.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
