/*
 * Describes one configurable item by id, name, icon and url, plus a checked flag, and lets it
 * cross Android component boundaries as a Parcelable. writeToParcel flattens the five fields in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must be changed together. The only constructor takes a Parcel, so there is no
 * no-argument way to create an instance.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * @Description 自定义配置项
 */
public class CustomConfig implements Parcelable {

    /**
     * url自定义
     */
    public String url;

    /**
     * configid自定义
     */
    public String configid;

    /**
     * configname自定义
     */
    public String configname;

    /**
     * icon自定义
     */
    public String icon;

    /**
     * 当前位置是否选中
     */
    public boolean isChecked;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getConfigid() {
        return configid;
    }

    public void setConfigid(String configid) {
        this.configid = configid;
    }

    public String getConfigname() {
        return configname;
    }

    public void setConfigname(String configname) {
        this.configname = configname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        return "CustomConfig [configid=" + configid + ", configname="
                + configname + ", icon=" + icon
                + ", url=" + url + ", isChecked=" + isChecked + "]";
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.configid);
        dest.writeString(this.configname);
        dest.writeString(this.icon);
        dest.writeString(this.url);
        // The boolean travels as an int; the reader treats only 1 as true, so any other value
        // comes back false.
        dest.writeInt(this.isChecked ? 1 : 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes: configid, configname, icon, url, then the
     * flag. This differs from the field declaration order.
     */
    public CustomConfig(Parcel in) {
        this.configid = in.readString();
        this.configname = in.readString();
        this.icon = in.readString();
        this.url = in.readString();
        this.isChecked = in.readInt() == 1;
    }

    public static final Parcelable.Creator<CustomConfig> CREATOR = new Parcelable.Creator<CustomConfig>() {
        @Override
        public CustomConfig createFromParcel(Parcel source) {
            return new CustomConfig(source);
        }

        @Override
        public CustomConfig[] newArray(int size) {
            return new CustomConfig[size];
        }
    };
}
