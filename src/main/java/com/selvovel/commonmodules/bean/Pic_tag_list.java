/*
 * Implements both Parcelable and Serializable, so a tag can be passed between Android components
 * either way. serialVersionUID is fixed at 1, so serialized copies keep loading as long as the
 * fields stay compatible.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A tag drawn on a car picture: its text, id, the side it points to ("left" or "right") and its
 * position in percent of the picture's width and height.
 */
public class Pic_tag_list implements Parcelable, Serializable {
    public static final long serialVersionUID = 1L;
    private String tagname;
    private String tagid;
    private String x_direction;
    /**
     * x_pos and y_pos are percentages of the picture's size; for example, x_pos 25 on a picture
     * 400 px wide places the tag 100 px from the left edge.
     */
    private float x_pos;
    private float y_pos;

    public String getTagname() {
        return tagname;
    }

    public String getTagid() {
        return tagid;
    }

    public String getX_direction() {
        return x_direction;
    }

    public float getX_pos() {
        return x_pos;
    }

    public float getY_pos() {
        return y_pos;
    }

    /**
     * The empty constructor lets parsers create instances; with no setters, the fields are only
     * set by reflection or by the Parcel constructor.
     */
    public Pic_tag_list() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them: three strings, then two
     * floats.
     */
    protected Pic_tag_list(Parcel in) {
        tagname = in.readString();
        tagid = in.readString();
        x_direction = in.readString();
        x_pos = in.readFloat();
        y_pos = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagname);
        dest.writeString(tagid);
        dest.writeString(x_direction);
        dest.writeFloat(x_pos);
        dest.writeFloat(y_pos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Pic_tag_list> CREATOR = new Creator<Pic_tag_list>() {
        @Override
        public Pic_tag_list createFromParcel(Parcel in) {
            return new Pic_tag_list(in);
        }

        @Override
        public Pic_tag_list[] newArray(int size) {
            return new Pic_tag_list[size];
        }
    };
}
