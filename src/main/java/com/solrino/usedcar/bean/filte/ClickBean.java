/*
 * Parcelable selection holding an id, display text and optional series type, so that a picked
 * option can be written to and rebuilt from an Android Parcel.
 */
package com.solrino.usedcar.bean.filte;

import android.os.Parcel;
import android.os.Parcelable;

public class ClickBean implements Parcelable {
    private String Id;

    private String text;

    private String series_type;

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
     * With this constructor, series_type stays null until setSeries_type is called.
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

    public ClickBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order Id, text, series_type must match the read order in the Parcel
        // constructor; if a field is added at different positions in the two methods, values shift
        // into the wrong fields.
        dest.writeString(Id);
        dest.writeString(text);
        dest.writeString(series_type);
    }

    /**
     * Android uses this static CREATOR to rebuild instances; createFromParcel hands the parcel to
     * the Parcel constructor below.
     */
    public static final Creator<ClickBean> CREATOR = new Parcelable.Creator<ClickBean>() {


        @Override
        public ClickBean createFromParcel(Parcel source) {
            return new ClickBean(source);
        }

        @Override
        public ClickBean[] newArray(int size) {
            return null;
        }

    };

    public ClickBean(Parcel source) {
        Id = source.readString();
        text = source.readString();
        series_type = source.readString();
    }

}
