/*
 * Carries one filter option, with its nested parameter object and its selection flag, across a
 * Parcel. The Parcel constructor mirrors writeToParcel field for field, so the user's selection
 * survives parcelling.
 */
package com.solrino.commonbusiness.series.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a series filter group: its label, the request parameters it stands for and
 * whether the user has selected it.
 */
public class ConfigItemBean implements Parcelable {

    public String text;
    public ConfigItemParamBean param;
    public boolean isSelected;

    public ConfigItemBean() {
    }

    public ConfigItemBean(Parcel parcel) {
        text = parcel.readString();
        // writeParcelable stores the class name with the object, so reading needs a class loader
        // that can resolve ConfigItemParamBean; a null param comes back as null.
        param = parcel.readParcelable(ConfigItemParamBean.class.getClassLoader());
        // The flag travels as one byte, 1 when selected and 0 otherwise; any nonzero byte reads
        // back as true.
        isSelected = parcel.readByte() != 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ConfigItemParamBean getParam() {
        return param;
    }

    public void setParam(ConfigItemParamBean param) {
        this.param = param;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeParcelable(param, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfigItemBean> CREATOR = new Creator<ConfigItemBean>() {
        @Override
        public ConfigItemBean createFromParcel(Parcel source) {
            return new ConfigItemBean(source);
        }

        @Override
        public ConfigItemBean[] newArray(int size) {
            return new ConfigItemBean[size];
        }
    };
}
