/*
 * Holds a title and size string pair and moves it through an Android Parcel, writing title then
 * size and reading them back in that same order.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TabVideoSize implements android.os.Parcelable{

	/**
	 * Reads title before size to match writeToParcel; reversing either side alone would swap the
	 * two values.
	 */
	public TabVideoSize(Parcel in) {
		super();
		this.title = in.readString();
		this.size = in.readString();
	}



	public String title;
	public String size;
	public String getTitle() {
		return title;
	}
	public String getSize() {
		return size;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.size);
	}

	/**
	 * TabVideo's Parcel constructor passes this to createTypedArrayList to rebuild each list
	 * entry.
	 */
	public static final Creator<TabVideoSize> CREATOR = new Creator<TabVideoSize>() {
		public TabVideoSize createFromParcel(Parcel in) {
			return new TabVideoSize(in);
		}

		public TabVideoSize[] newArray(int size) {
			return new TabVideoSize[size];
		}
	};
}
