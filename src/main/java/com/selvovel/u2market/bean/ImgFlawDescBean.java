/*
 * Holds a flaw's name and description and can travel either as a Parcelable or through Java
 * serialization. The Parcel form writes flaw_name and then flaw_desc, and the Parcel constructor
 * reads them back in that same order.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImgFlawDescBean implements Parcelable, Serializable {
	public String flaw_name;
	public String flaw_desc;
	public String getFlaw_name() {
		return flaw_name;
	}
	public void setFlaw_name(String flaw_name) {
		this.flaw_name = flaw_name;
	}
	public String getFlaw_desc() {
		return flaw_desc;
	}
	public void setFlaw_desc(String flaw_desc) {
		this.flaw_desc = flaw_desc;
	}

    public ImgFlawDescBean(Parcel in) {
        flaw_name = in.readString();
        flaw_desc = in.readString();
    }

	/**
	 * Leaves both strings null; the setters or direct field writes fill them afterwards.
	 */
	public ImgFlawDescBean() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		    dest.writeString(flaw_name);
       		dest.writeString(flaw_desc);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ImgFlawDescBean> CREATOR = new Creator<ImgFlawDescBean>() {
		@Override
		public ImgFlawDescBean createFromParcel(Parcel in) {
			return new ImgFlawDescBean(in);
		}

		@Override
		public ImgFlawDescBean[] newArray(int size) {
			return new ImgFlawDescBean[size];
		}
	};
}
