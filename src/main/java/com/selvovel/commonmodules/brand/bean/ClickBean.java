/*
 * Parcelable holder for an id, a display text and an optional series_type. The Parcel constructor
 * reads the three strings in the same order that writeToParcel writes them, so a new field must be
 * added at the same position in both.
 */
package com.selvovel.commonmodules.brand.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：点击
 */
public class ClickBean implements Parcelable {
    /**
     * Id is capitalised, so the constructors and setId assign it without this., because the
     * parameter id differs in case.
     */
    private String Id;
    private String text;

    private String series_type;

    /**
     * Leaves series_type null. writeString and readString carry a null through the parcel
     * unchanged.
     */
    public ClickBean(String id, String text) {
        Id = id;
        this.text = text;
    }

    public ClickBean(String id, String text, String series_type) {
        Id = id;
        this.text = text;
        this.series_type = series_type;
    }

    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The no-arg form leaves all three fields null.
     */
    public ClickBean() {
    }

    public ClickBean(Parcel in) {
        Id = in.readString();
        text = in.readString();
        series_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(text);
        parcel.writeString(series_type);
    }

    public static final Creator<ClickBean> CREATOR = new Creator<ClickBean>() {
        @Override
        public ClickBean createFromParcel(Parcel parcel) {
            return new ClickBean(parcel);
        }

        @Override
        public ClickBean[] newArray(int i) {
            return null;
        }
    };
}
