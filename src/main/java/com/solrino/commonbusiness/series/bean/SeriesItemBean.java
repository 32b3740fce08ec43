/*
 * Describes one car series as a list item: brand, series ids and name, image, prices, tag, type,
 * age, level and a model count. Nearly all of these are held as strings. It is Parcelable so items
 * can be passed between Android components. The Parcel constructor reads thirteen strings and one
 * int in exactly the order writeToParcel writes them, with classlevel last. Prices stay as text,
 * so any numeric use must parse them.
 */
package com.solrino.commonbusiness.series.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车系item
 */
public class SeriesItemBean implements Parcelable {
    public String brand_mode_info;


    /**
     * 车型数量
     */
    public int nums;

    public String seriename;

    /**
     * 厂商指导价
     */
    public String guide_price;

    /**
     * 最低价格
     */
    public String price;

    /**
     * 车系类型
     */

    public String series_type;

    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    /**
     * 品牌id
     */
    public String brandid;
    /**
     * 品牌名称
     */
    public String brandname;

    /**
     * 用户标签
     */
    public String user_tag;
    /**
     * tpg车系id
     */
    public String tpg_serieid;
    /**
     * 车系id
     */
    public String serieid;
    /**
     * 车系头像
     */
    public String img_url;


    /**
     * Stored and parcelled as text like the other descriptive fields; nothing here parses it.
     */
    public String age;

    public String getUser_tag() {
        return user_tag;
    }

    public void setUser_tag(String user_tag) {
        this.user_tag = user_tag;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getTpg_serieid() {
        return tpg_serieid;
    }

    public void setTpg_serieid(String tpg_serieid) {
        this.tpg_serieid = tpg_serieid;
    }

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public void setGuide_price(String guide_price) {
        this.guide_price = guide_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBrand_mode_info() {
        return brand_mode_info;
    }

    public void setBrand_mode_info(String brand_mode_info) {
        this.brand_mode_info = brand_mode_info;
    }

    public String getAge() {
        return age;
    }

    public void setAge( String age) {
        this.age = age;
    }


    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    /**
     * The write order fixes the Parcel layout. nums is the only int and sits between age and
     * classlevel. Moving, adding or retyping any field must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so unset fields survive the
        // round trip as null.
        dest.writeString(brandid);
        dest.writeString(brandname);
        dest.writeString(series_type);
        dest.writeString(tpg_serieid);
        dest.writeString(serieid);
        dest.writeString(img_url);
        dest.writeString(user_tag);
        dest.writeString(seriename);
        dest.writeString(guide_price);
        dest.writeString(price);
        dest.writeString(brand_mode_info);
        dest.writeString(age);
        dest.writeInt(nums);
        dest.writeString(classlevel);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when rebuilding items from a Parcel, for example
     * inside a typed list.
     */
    public static final Creator<SeriesItemBean> CREATOR = new Creator<SeriesItemBean>() {

        public SeriesItemBean createFromParcel(Parcel source) {
            return new SeriesItemBean(source);
        }

        public SeriesItemBean[] newArray(int size) {
            return new SeriesItemBean[size];
        }
    };

    /**
     * Builds an empty item: every string field starts as null and nums starts at 0.
     */
    public SeriesItemBean() {
    }


    /**
     * Mirrors writeToParcel field for field. classlevel is declared below this constructor but is
     * still read last, because that is where writeToParcel puts it.
     */
    public SeriesItemBean(Parcel parcel) {
        brandid = parcel.readString();
        brandname = parcel.readString();
        series_type = parcel.readString();
        tpg_serieid = parcel.readString();
        serieid = parcel.readString();
        img_url = parcel.readString();
        user_tag = parcel.readString();
        seriename = parcel.readString();
        guide_price = parcel.readString();
        price = parcel.readString();
        brand_mode_info = parcel.readString();
        age = parcel.readString();
        nums = parcel.readInt();
        classlevel = parcel.readString();

    }


    /**
     * 级别
     */
    public String classlevel;

    public String getClasslevel() {
        return classlevel;
    }

    public void setClasslevel(String classlevel) {
        this.classlevel = classlevel;
    }


}
