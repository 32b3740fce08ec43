/*
 * Describes one flaw picture: its image address, caption, index, display name and three lists of
 * flaw markers and descriptions. It can be sent as a Parcelable or through Java serialization. For
 * parcels, writeToParcel and the Parcel constructor share one field order: img, img_desc,
 * pic_index, flaw_descs, flaw_on_img, img_flaw_desc, name.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlawImageBean implements Parcelable, Serializable {
    public String img;
    public String img_desc;
    /**
     * The index is kept as a string, so ordering or arithmetic on it needs parsing.
     */
    public String pic_index;
    public List<FlawPointOnImg> flaw_on_img;
    public List<ImgFlawDescBean> img_flaw_desc;
    public List<FlawPointDesc> flaw_descs;
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FlawPointOnImg> getFlaw_on_img() {
        return flaw_on_img;
    }

    public void setFlaw_on_img(List<FlawPointOnImg> flaw_on_img) {
        this.flaw_on_img = flaw_on_img;
    }

    public List<ImgFlawDescBean> getImg_flaw_desc() {
        return img_flaw_desc;
    }

    public void setImg_flaw_desc(List<ImgFlawDescBean> img_flaw_desc) {
        this.img_flaw_desc = img_flaw_desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_desc() {
        return img_desc;
    }

    public List<FlawPointDesc> getFlaw_descs() {
        return flaw_descs;
    }

    public String getPic_index() {
        return pic_index;
    }

    public void setPic_index(String pic_index) {
        this.pic_index = pic_index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three lists go through writeList, which stores each element's class, unlike typed lists.
     * The write order differs from field declaration order, and the constructor follows this write
     * order, not the declaration.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(img);
        parcel.writeString(img_desc);
        parcel.writeString(pic_index);
        parcel.writeList(flaw_descs);
        parcel.writeList(flaw_on_img);
        parcel.writeList(img_flaw_desc);
        parcel.writeString(name);
    }

    public static final Creator<FlawImageBean> CREATOR = new Creator<FlawImageBean>() {
        @Override
        public FlawImageBean createFromParcel(Parcel parcel) {
            return new FlawImageBean(parcel);
        }

        @Override
        public FlawImageBean[] newArray(int i) {
            return new FlawImageBean[i];
        }
    };

    public FlawImageBean(Parcel parcel) {
        img = parcel.readString();
        img_desc = parcel.readString();
        pic_index = parcel.readString();
        // Each list is created empty before readList fills it, because readList appends into an
        // existing list. The matching class loader lets it rebuild the tagged elements.
        flaw_descs = new ArrayList<FlawPointDesc>();
        parcel.readList(flaw_descs, FlawPointDesc.class.getClassLoader());
        flaw_on_img = new ArrayList<FlawPointOnImg>();
        parcel.readList(flaw_on_img, FlawPointOnImg.class.getClassLoader());
        img_flaw_desc = new ArrayList<ImgFlawDescBean>();
        parcel.readList(img_flaw_desc, ImgFlawDescBean.class.getClassLoader());
        name = parcel.readString();
    }

    /**
     * No-argument constructor, so an instance can be built and then filled through the setters or
     * fields.
     */
    public FlawImageBean() {
    }
}
