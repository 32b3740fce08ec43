/*
 * Parcelable record of a model's id, name, gearbox and displacement, plus an itemType int.
 * writeToParcel and the protected Parcel constructor move the four strings in one fixed order.
 * itemType is never written, so an unparcelled copy always has itemType 0 whatever the source
 * held.
 */
package com.selvovel.commonmodules.brand.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelBean implements Parcelable  {
	private String modelid;
	private String modelname;
	private String gearbox;
	private String displacement;
	/**
	 * Only setItemType changes this field; both public constructors leave it at 0.
	 */
	private int itemType;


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
	 * Leaves gearbox and displacement null and itemType at 0.
	 */
	public ModelBean(String modelid, String modelname) {
		this.modelid = modelid;
		this.modelname = modelname;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.modelid);
		dest.writeString(this.modelname);
		dest.writeString(this.gearbox);
		dest.writeString(this.displacement);
	}

	/**
	 * The reads must follow the write order because Parcel entries carry no names; swapping two
	 * reads would silently exchange their values.
	 */
	protected ModelBean(Parcel in) {
		this.modelid = in.readString();
		this.modelname = in.readString();
		this.gearbox = in.readString();
		this.displacement = in.readString();
	}

	public static final Parcelable.Creator<ModelBean> CREATOR = new Parcelable.Creator<ModelBean>() {
		public ModelBean createFromParcel(Parcel source) {
			return new ModelBean(source);
		}

		public ModelBean[] newArray(int size) {
			return new ModelBean[size];
		}
	};
}
