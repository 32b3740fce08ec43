/*
 * Pairs an id with a display text and makes the pair Parcelable, so it can be passed inside an
 * Android Parcel; CREATOR rebuilds each copy through the Parcel constructor.
 */
package com.selvovel.dbm.model.entity.filte;

import android.os.Parcel;
import android.os.Parcelable;

public class ClickBean implements Parcelable {
    private String Id;
    private String text;
    public ClickBean(String Id, String text){
        this.Id=Id;
        this.text=text;
    }
    /**
     * Leaves both fields null until the setters are called.
     */
    public ClickBean() {

    }
    /**
     * Reads Id and then text, in the same order that writeToParcel writes them; changing one order
     * without the other would swap the two values.
     */
    public ClickBean(Parcel in) {
        Id = in.readString();
        text = in.readString();
    }

    public static final Creator<ClickBean> CREATOR = new Creator<ClickBean>() {
        @Override
        public ClickBean createFromParcel(Parcel in) {
            return new ClickBean(in);
        }

        @Override
        public ClickBean[] newArray(int size) {
            return new ClickBean[size];
        }
    };

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(text);
    }

}
