/*
 * Carries one selectable option of a cascading filter, made of an id and display text plus series
 * and naming details, and can be passed between Android components as a Parcelable. writeToParcel
 * writes three strings, and the Parcel constructor, reached through CREATOR, reads them back in
 * the same order. A round trip therefore keeps the id, text and series type and leaves the other
 * four fields null.
 */
package com.selvovel.modules.dependence.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 级联筛选具体实现的类
 */

public class ClickBean implements Parcelable {

    /**
     * The field name is capitalised; it is reached through getId and setId and is the first value
     * written to the Parcel.
     */
    private String Id;
    private String text;
    private String series_type;

    private String serie_tpg_id;
    private String old_series_id;

    private String name;
    private String secondname;

    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    public void setSerie_tpg_id(String serie_tpg_id) {
        this.serie_tpg_id = serie_tpg_id;
    }

    public String getSerie_tpg_id() {
        return serie_tpg_id;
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

    public void setOld_series_id(String old_series_id) {
        this.old_series_id = old_series_id;
    }

    public String getOld_series_id() {
        return old_series_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondname() {
        return secondname;
    }

    public void setSecondname(String secondname) {
        this.secondname = secondname;
    }

    /**
     * Only id and text are set here; series type and the four other fields stay null.
     */
    public ClickBean(String id, String text) {
        this.Id = id;
        this.text = text;
    }

    public ClickBean(String id, String text, String series_type) {
        this.Id = id;
        this.text = text;
        this.series_type = series_type;
    }

    public ClickBean() {
    }

    // 只有 Id、text、series_type 会写入 Parcel
    public ClickBean(Parcel in) {
        // These reads must follow the exact order writeToParcel uses. Swapping two reads would put
        // the text into Id and the id into text.
        Id = in.readString();
        text = in.readString();
        series_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(text);
        dest.writeString(series_type);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public static final Creator<ClickBean> CREATOR = new Creator<ClickBean>() {
        @Override
        public ClickBean createFromParcel(Parcel in) {
            return new ClickBean(in);
        }

        @Override
        public ClickBean[] newArray(int size) {
            // Every slot of the new array starts as null.
            return new ClickBean[size];
        }
    };

    @Override
    public String toString() {
        // Lists all seven fields, including the four that parceling drops, so a copy logged after
        // a round trip shows null for those.
        return "ClickBean{" +
                "Id='" + Id + '\'' +
                ", text='" + text + '\'' +
                ", series_type='" + series_type + '\'' +
                ", serie_tpg_id='" + serie_tpg_id + '\'' +
                ", old_series_id='" + old_series_id + '\'' +
                ", name='" + name + '\'' +
                ", secondname='" + secondname + '\'' +
                '}';
    }

}
