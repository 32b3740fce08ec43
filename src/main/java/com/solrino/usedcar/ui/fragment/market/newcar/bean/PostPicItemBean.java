/*
 * Pairs a picture type name with its picture list and passes both through a Parcel. writeToParcel
 * writes the name, then the list, and the Parcel constructor reads them back in that same order;
 * CREATOR uses that constructor to rebuild single beans and arrays.
 */
package com.solrino.usedcar.ui.fragment.market.newcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvovel.commonmodules.bean.Pic_list;

import java.util.ArrayList;

public class PostPicItemBean implements Parcelable {
	private String type_name;
	private ArrayList<Pic_list> pic_list;

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public ArrayList<Pic_list> getPic_list() {
		return pic_list;
	}

	public void setPic_list(ArrayList<Pic_list> pic_list) {
		this.pic_list = pic_list;
	}

	public PostPicItemBean() {
		super();
	}

	public PostPicItemBean(String type_name, ArrayList<Pic_list> pic_list) {
		super();
		this.type_name = type_name;
		this.pic_list = pic_list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type_name);
		// Every element must be a type Parcel.writeList can handle, or writing throws at this
		// point.
		dest.writeList(pic_list);

	}

	public PostPicItemBean(Parcel parcel) {
		this.type_name = parcel.readString();
		// A new list is made for readList to fill, so a rebuilt bean holds a non-null list even if
		// pic_list was null when written.
		this.pic_list = new ArrayList<Pic_list>();
		parcel.readList(this.pic_list, Pic_list.class.getClassLoader());

	}

	public static final Parcelable.Creator<PostPicItemBean> CREATOR = new Creator<PostPicItemBean>() {

		@Override
		public PostPicItemBean[] newArray(int size) {
			return new PostPicItemBean[size];
		}

		@Override
		public PostPicItemBean createFromParcel(Parcel source) {
			return new PostPicItemBean(source);
		}
	};

}
