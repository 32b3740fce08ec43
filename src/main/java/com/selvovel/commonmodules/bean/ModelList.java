/*
 * Groups the ModelBean entries for one year and passes them between components as a Parcelable,
 * writing the year string first and then the list.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ModelList implements Parcelable {
	public String year;
	/**
	 * Initialised here so the Parcel constructor has a list for readList to fill, since readList
	 * adds into an existing list and does not create one.
	 */
	public List<ModelBean> modellist = new ArrayList<>();

    public ModelList() {
	}

	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public List<ModelBean> getModellist() {
		return modellist;
	}
	public void setModellist(List<ModelBean> modellist) {
		this.modellist = modellist;
	}

	@Override
	public String toString() {
		return "ModelList [year=" + year + ", modellist=" + modellist + "]";
	}

	public ModelList(Parcel in) {//反序列化类
		year = in.readString();
		// The ModelBean class loader is passed to readList so that each element written by
		// writeList can be rebuilt as a ModelBean.
		in.readList(modellist, ModelBean.class.getClassLoader());
	}

	public ModelList(String year, List<ModelBean> modellist) {
		super();
		this.year = year;
		this.modellist = modellist;
	}

	public static final Creator<ModelList> CREATOR = new Creator<ModelList>() {
		//反序列化类
		@Override
		public ModelList createFromParcel(Parcel in) {
			return new ModelList(in);
		}
		@Override
		public ModelList[] newArray(int size) {
			return new ModelList[size];
		}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(year);
			dest.writeList(modellist);
		}

}
