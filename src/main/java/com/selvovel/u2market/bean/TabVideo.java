/*
 * Describes a tab video (name, URL, image URL, begin and end times, a list of size options and a
 * location id) that can be passed through an Android Parcel. The Parcel constructor and
 * writeToParcel must keep the same field order: name, URL, begin time, end time, size list, image
 * URL. CREATOR rebuilds instances from a Parcel by calling that constructor.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TabVideo implements android.os.Parcelable{

	public String tab_video_url;

	public String tab_video_name;
	public int tab_video_begin_time;
	public int tab_video_end_time;
	public List<TabVideoSize> tab_video_size;

	public String getTab_video_img_url() {
		return tab_video_img_url;
	}

	public void setTab_video_img_url(String tab_video_img_url) {
		this.tab_video_img_url = tab_video_img_url;
	}

	public String tab_video_img_url;
	public String getTab_video_url() {
		return tab_video_url;
	}

	public String getTab_video_name() {
		return tab_video_name;
	}

	public int getTab_video_begin_time() {
		return tab_video_begin_time;
	}

	public int getTab_video_end_time() {
		return tab_video_end_time;
	}

	public List<TabVideoSize> getTab_video_size() {
		return tab_video_size;
	}

	public String getVideo_location_id() {
		return video_location_id;
	}

	public String video_location_id;

	/**
	 * Reads in the exact order writeToParcel writes; swapping any two reads would shift later
	 * values, for example putting the URL into the name. createTypedArrayList rebuilds each size
	 * entry through TabVideoSize.CREATOR.
	 */
	public TabVideo(Parcel in) {
		super();
		this.tab_video_name = in.readString();
		this.tab_video_url = in.readString();
		this.tab_video_begin_time = in.readInt();
		this.tab_video_end_time = in.readInt();
		this.tab_video_size = in.createTypedArrayList(TabVideoSize.CREATOR);
		this.tab_video_img_url = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// same order and list format as the Parcel constructor reads
		dest.writeString(this.tab_video_name);
		dest.writeString(this.tab_video_url);
		dest.writeInt(this.tab_video_begin_time);
		dest.writeInt(this.tab_video_end_time);
		dest.writeTypedList(this.tab_video_size);
		dest.writeString(this.tab_video_img_url);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Required by the Parcelable contract; Android looks up this static field to rebuild TabVideo
	 * objects, and newArray only allocates an empty array of the given size.
	 */
	public static final Creator<TabVideo> CREATOR = new Creator<TabVideo>() {
		public TabVideo createFromParcel(Parcel in) {
			return new TabVideo(in);
		}

		public TabVideo[] newArray(int size) {
			return new TabVideo[size];
		}
	};

}
