/*
 * Holds integer filter parameters: sort order, price bounds in yuan, category, structure, drive,
 * seat count, fuel type, emission standard and highlight. Callers fill it through the no-argument
 * constructor and the setters. The bean is then parcelled as ten ints. The Parcel constructor and
 * writeToParcel share one field order that begins with drive, not the declaration order.
 */
package com.solrino.commonbusiness.series.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigItemParamBean implements Parcelable {

    /**
     * 排序id
     */
    public int sort_series;
    /**
     * 参数最小值(元)
     */
    public int pricemin;
    /**
     * 参数最大值(元)
     */
    public int pricemax;
    /**
     * Defaults to 0, like every int field here, when neither a setter nor the Parcel constructor
     * assigns it.
     */
    public int category;
    /**
     * 车辆结构ID
     */
    public int structure;
    /**
     * 驱动方式ID
     */
    public int drive;
    /**
     * 座位数
     */
    public int seatnum;
    /**
     * 燃料类型ID
     */
    public int fueltype;
    /**
     * 排放标准
     */
    public int emission_standard;
    /**
     * 配置亮点
     */
    public int config_highlight;


    public int getSort_series() {
        return sort_series;
    }

    /**
     * Leaves all ten fields at 0. A 0 is written to the Parcel like any other value, so after
     * transport an unset parameter looks the same as an explicit zero.
     */
    public ConfigItemParamBean() {
    }

    public void setSort_series(int sort_series) {
        this.sort_series = sort_series;
    }

    public int getPricemin() {
        return pricemin;
    }

    public void setPricemin(int pricemin) {
        this.pricemin = pricemin;
    }

    public int getPricemax() {
        return pricemax;
    }

    public void setPricemax(int pricemax) {
        this.pricemax = pricemax;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStructure() {
        return structure;
    }

    public void setStructure(int structure) {
        this.structure = structure;
    }

    public int getDrive() {
        return drive;
    }

    public void setDrive(int drive) {
        this.drive = drive;
    }

    public int getSeatnum() {
        return seatnum;
    }

    public void setSeatnum(int seatnum) {
        this.seatnum = seatnum;
    }

    public int getFueltype() {
        return fueltype;
    }

    public void setFueltype(int fueltype) {
        this.fueltype = fueltype;
    }

    public int getEmission_standard() {
        return emission_standard;
    }

    public void setEmission_standard(int emission_standard) {
        this.emission_standard = emission_standard;
    }

    public int getConfig_highlight() {
        return config_highlight;
    }

    public void setConfig_highlight(int config_highlight) {
        this.config_highlight = config_highlight;
    }

    /**
     * Reads ten ints in the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later field shifts by one. For example, if writeToParcel
     * gained a field just before sort_series, this constructor would put that field's value into
     * sort_series, and pricemin would get the old sort_series value.
     */
    public ConfigItemParamBean(Parcel parcel) {
        drive = parcel.readInt();
        seatnum = parcel.readInt();
        fueltype = parcel.readInt();
        emission_standard = parcel.readInt();
        config_highlight = parcel.readInt();
        sort_series = parcel.readInt();
        pricemin = parcel.readInt();
        pricemax = parcel.readInt();
        category = parcel.readInt();
        structure = parcel.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order differs from the declaration order, so match the Parcel constructor against
        // this list rather than the field list.
        dest.writeInt(drive);
        dest.writeInt(seatnum);
        dest.writeInt(fueltype);
        dest.writeInt(emission_standard);
        dest.writeInt(config_highlight);
        dest.writeInt(sort_series);
        dest.writeInt(pricemin);
        dest.writeInt(pricemax);
        dest.writeInt(category);
        dest.writeInt(structure);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up the static CREATOR field by name to rebuild this type from a Parcel, for
     * example through createTypedArrayList.
     */
    public static final Creator<ConfigItemParamBean> CREATOR = new Creator<ConfigItemParamBean>() {

        public ConfigItemParamBean createFromParcel(Parcel source) {
            return new ConfigItemParamBean(source);
        }

        public ConfigItemParamBean[] newArray(int size) {
            return new ConfigItemParamBean[size];
        }
    };

}
