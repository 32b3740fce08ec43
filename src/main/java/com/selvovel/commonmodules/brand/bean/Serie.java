/*
 * Holds one series entry (ids, name, picture, counter, model, gearbox and displacement lists) plus
 * an item type that separates title rows from content rows in a list. Instances come from several
 * constructors, or from the no-argument constructor plus setters. As a Parcelable, writeToParcel
 * emits the fields in a fixed order and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The item type is not in the parcel, so a restored instance carries
 * TYPE_CONTENT.
 */
package com.selvovel.commonmodules.brand.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Serie implements Parcelable {
    private String series_type;//系列类别
    private String serieid;
    private String seriename;
    private String head_pic;
    private String counter;
    /**
     * Starts as an empty list, but the constructors that take a models argument replace it with
     * whatever is passed, null included.
     */
    private List<ModelList> model = new ArrayList<ModelList>();
    /**
     * Has no initializer, so it stays null until setGearbox_list is called or the object is
     * rebuilt from a parcel.
     */
    private List<GearBox> gearbox_list;
    private List<String> displacement_list = new ArrayList<>();

    public List<GearBox> getGearbox_list(){
        return gearbox_list;
    }

    public void setGearbox_list(List<GearBox>gearbox_list){
        this.gearbox_list = gearbox_list;
    }

    public List<String> getDisplacement_list() {
        return displacement_list;
    }

    public void setDisplacement_list(List<String> displacement_list) {
        this.displacement_list = displacement_list;
    }
    public List<ModelList> getModel() {
        return model;
    }

    public void setModel(List<ModelList> model) {
        this.model = model;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The field initializer below runs before every constructor body, so constructors that pass no
     * type still yield TYPE_CONTENT rows.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;

    public int itemType = TYPE_CONTENT;

    /**
     * Leaves model as the initial empty list and head_pic and counter null.
     */
    public Serie(String serieid2, String seriename2, String series_type2) {
        serieid = serieid2;
        seriename = seriename2;
        itemType = TYPE_CONTENT;
        series_type = series_type2;


    }

    /**
     * Sets every field except the gearbox and displacement lists, which stay null and empty
     * respectively.
     */
    public Serie(String serieid2, String seriename2, String head_pic2, String counter2, List<ModelList> models, int ItemType, String series_type2) {
        serieid = serieid2;
        seriename = seriename2;
        head_pic = head_pic2;
        counter = counter2;
        model = models;
        itemType = ItemType;
        series_type = series_type2;

    }
    /**
     * Leaves itemType at its TYPE_CONTENT default and series_type and head_pic at null.
     */
    public Serie(String serieid2, String seriename2, String counter2, List<ModelList> models) {
        serieid = serieid2;
        seriename = seriename2;
        counter = counter2;
        model = models;
    }

    public Serie(String serieid2, String seriename2) {
        serieid = serieid2;
        seriename = seriename2;
        itemType = TYPE_CONTENT;
    }

    public Serie(String serieid2, String seriename2, String counter2, int ItemType) {
        serieid = serieid2;
        seriename = seriename2;
        counter = counter2;
        itemType = ItemType;
    }

    public Serie(String serieid2, String seriename2, int ItemType) {
        serieid = serieid2;
        seriename = seriename2;
        itemType = ItemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Serie() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(series_type);
        dest.writeString(serieid);
        dest.writeString(seriename);
        dest.writeString(head_pic);
        dest.writeString(counter);
        // writeTypedList stores no class names, which is why the reading side must name
        // ModelList.CREATOR; writeList records each element's own type instead.
        dest.writeTypedList(model);
        dest.writeList(gearbox_list);
        dest.writeStringList(displacement_list);
    }

    public static final Creator<Serie> CREATOR = new Creator<Serie>() {
        @Override
        public Serie createFromParcel(Parcel in) {
            return new Serie(in);
        }

        @Override
        public Serie[] newArray(int size) {
            return new Serie[size];
        }
    };

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    /**
     * Must match writeToParcel field for field; a mismatch shifts every later value into the wrong
     * field.
     */
    protected Serie(Parcel in) {
        series_type = in.readString();
        serieid = in.readString();
        seriename = in.readString();
        head_pic = in.readString();
        counter = in.readString();
        model = in.createTypedArrayList(ModelList.CREATOR);
        // readList appends into an existing list, so a fresh one is created before reading.
        gearbox_list = new ArrayList<GearBox>();
        in.readList(gearbox_list,GearBox.class.getClassLoader());
        displacement_list = in.createStringArrayList();
    }

}
