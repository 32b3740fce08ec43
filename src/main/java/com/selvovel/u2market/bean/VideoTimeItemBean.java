/*
 * Holds a start time, an end time and a list of size entries, and sends them through an Android
 * Parcel as two longs followed by the list.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VideoTimeItemBean implements Parcelable {

	public List<TabVideoSize> getSize() {
		return size;
	}

	public long time;


	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public List<TabVideoSize> size;

	public long getEnd_time() {
		return end_time;
	}

	public long end_time;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.time);
		dest.writeLong(this.end_time);
		// The list goes last, after both longs, matching the read order in the Parcel constructor.
		dest.writeList(size);
	}

	public VideoTimeItemBean(Parcel in) {
		this.time = in.readLong();
		this.end_time = in.readLong();
		// readList fills an existing list instead of returning one, so an empty list is created
		// first; a null list written by writeList comes back as this empty list, not as null.
		this.size = new ArrayList<TabVideoSize>();
		in.readList(this.size, KeyItemDetailBean.class.getClassLoader());
	}

	public static final Creator<VideoTimeItemBean> CREATOR = new Creator<VideoTimeItemBean>() {
		@Override
		public VideoTimeItemBean createFromParcel(Parcel in) {
			return new VideoTimeItemBean(in);
		}

		@Override
		public VideoTimeItemBean[] newArray(int size) {
			return new VideoTimeItemBean[size];
		}
	};
}
