/*
 * Groups a list of ModelBean entries under a year string, and can be passed between Android
 * components as a Parcelable. writeToParcel writes the year and then the list, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.selvovel.dbm.model.entity.response.serie_view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ModelList implements Parcelable {
	private String year;
	/**
	 * Starts as an empty list so that the Parcel constructor can fill it in place with readList.
	 * The getter returns this same list rather than a copy, so callers that change it also change
	 * this object.
	 */
	private List<ModelBean> modellist = new ArrayList<ModelBean>();

	/**
	 * The year is read first and the list second. ModelBean's class loader is used so that the
	 * list elements can be rebuilt.
	 */
	public ModelList(Parcel parcel) {
		year = parcel.readString();
		parcel.readList(modellist, ModelBean.class.getClassLoader());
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

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ModelList> CREATOR = new Parcelable.Creator<ModelList>() {
		public ModelList createFromParcel(Parcel parcel) {
			return new ModelList(parcel);
		}

		public ModelList[] newArray(int size) {
			return null;
		};
	};

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		arg0.writeString(year);
		arg0.writeList(modellist);
	}
}
