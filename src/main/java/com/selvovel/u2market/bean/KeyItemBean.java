/*
 * Describes one category by name, big_type, cat_type, icon and describe, and passes it between
 * components as a Parcelable. writeToParcel and the Parcel constructor share one fixed order:
 * name, big_type, cat_type, icon, describe.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * 检测项大分类Bean
 */
public class KeyItemBean implements Parcelable {
    public String name;//分类名称
    public int big_type;//分类类别
    public int cat_type;//分类类别
    public String icon;//icon
    public String describe;//描述
    /**
     * cat_type is not among the arguments, so it stays 0 unless the public field is assigned
     * directly or the bean is restored from a Parcel.
     */
    public  KeyItemBean(String name,int big_type,String icon,String describe) {
        this.name = name;
        this.big_type = big_type;
        this.icon = icon;
        this.describe = describe;
    }
    public String getName() {
        return name;
    }
    /**
     * Returns big_type, not cat_type; getCat_type reads the other field.
     */
    public int getType() {
        return  big_type;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescribe() {
        return describe;
    }

    public int getCat_type() {
        return cat_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(big_type);
        dest.writeInt(cat_type);
        dest.writeString(icon);
        dest.writeString(describe);

    }
    public KeyItemBean (Parcel in){
        name = in.readString();
        big_type = in.readInt();
        cat_type = in.readInt();
        icon = in.readString();
        describe = in.readString();
    }
    public static final Parcelable.Creator<KeyItemBean> CREATOR = new Parcelable.Creator<KeyItemBean>() {
        public KeyItemBean createFromParcel(Parcel in) {
            return new KeyItemBean(in);
        }

        public KeyItemBean[] newArray(int size) {
            return new KeyItemBean[size];
        }
    };
}
