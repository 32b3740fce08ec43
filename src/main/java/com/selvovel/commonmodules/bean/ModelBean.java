/*
 * Describes one car model (id, name, gearbox, displacement, year) plus an int itemType, and can be
 * passed between components as a Parcelable. Only modelid, modelname, gearbox and displacement
 * travel through the parcel, written and read in that order. After a round trip, year comes back
 * null and itemType 0.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelBean implements Parcelable{

	public String modelid;
	public String modelname;

	public String gearbox;//变速箱

	public String displacement;//排量

	public String year;//年份

	public int itemType;

	public String getGearbox() {
		return gearbox;
	}

	public void setGearbox(String gearbox) {
		this.gearbox = gearbox;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getModelid() {
		return modelid;
	}
	public void setModelid(String modelid) {
		this.modelid = modelid;
	}
	public String getModelname() {
		return modelname;
	}
	public void setModelname(String modelname) {
		this.modelname = modelname;
	}
	public String getDisplacement() {
		return displacement;
	}
	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * Leaves out year, so two beans that differ only in year print the same text.
	 */
	@Override
	public String toString() {
		return "ModelBean{" +
				"modelid='" + modelid + '\'' +
				", modelname='" + modelname + '\'' +
				", gearbox='" + gearbox + '\'' +
				", displacement='" + displacement + '\'' +
				", itemType=" + itemType +
				'}';
	}

	public ModelBean() {
	}

	/**
	 * Sets only the id and the name; gearbox, displacement and year stay null and itemType stays
	 * 0.
	 */
	public ModelBean(String modelid, String modelname) {
		this.modelid = modelid;
		this.modelname = modelname;
	}

	/**
	 * Parcel strings are read back by position, so this order must match writeToParcel exactly.
	 */
	public ModelBean(Parcel in) {
		modelid = in.readString();
		modelname = in.readString();
		gearbox = in.readString();
		displacement = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(modelid);
		dest.writeString(modelname);
		dest.writeString(gearbox);
		dest.writeString(displacement);
	}

	public static final Creator<ModelBean> CREATOR = new Creator<ModelBean>() {
		@Override
		public ModelBean createFromParcel(Parcel in) {
			return new ModelBean(in);
		}

		@Override
		public ModelBean[] newArray(int size) {
			return new ModelBean[size];
		}
	};
}
