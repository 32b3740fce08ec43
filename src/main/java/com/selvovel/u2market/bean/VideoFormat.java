/*
 * Holds one video variant (URL, title and size) and sends it through an Android Parcel in the
 * order URL, title, size.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFormat implements android.os.Parcelable{

	/**
	 * Reads in writeToParcel's order; a mismatch on either side would put, for example, the title
	 * into video_url.
	 */
	public VideoFormat(Parcel in) {
		super();

		this.video_url = in.readString();
		this.title = in.readString();
		this.size = in.readString();
	}



	public String video_url;
	public String title;
	public String size;
	public String getVideo_url() {
		return video_url;
	}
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
		dest.writeString(this.video_url);
		dest.writeString(this.title);
		dest.writeString(this.size);
	}

	/**
	 * Android uses this static field to recreate VideoFormat objects from a Parcel through the
	 * Parcel constructor.
	 */
	public static final Creator<VideoFormat> CREATOR = new Creator<VideoFormat>() {
		public VideoFormat createFromParcel(Parcel in) {
			return new VideoFormat(in);
		}

		public VideoFormat[] newArray(int size) {
			return new VideoFormat[size];
		}
	};
}
