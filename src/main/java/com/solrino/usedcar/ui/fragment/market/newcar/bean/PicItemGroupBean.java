/*
 * One group of pictures of a single type, with its id, full and short names, a count and the
 * picture list, which can be passed through a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order: id, name, short name, count, then list, and CREATOR calls that
 * constructor to rebuild instances. itemType marks the bean as a group header (TITLE, 0) or
 * content (CONTENT, 1); it is not written to the Parcel, so a rebuilt bean always starts as
 * CONTENT.
 */
package com.solrino.usedcar.ui.fragment.market.newcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvovel.commonmodules.bean.Pic_list;

import java.util.ArrayList;

/**
 * 
 * 新车图片分组数据模型
 *
 */
public class PicItemGroupBean implements Parcelable {
	public int itemType = PicItemGroupBean.CONTENT;

	/**
	 * 分组头
	 */
	public static final int TITLE = 0;
	/**
	 * 数据内容
	 */
	public static final int CONTENT = TITLE + 1;

	private String type_id;
	private String type_name;
	private String type_short_name;
	private int num;
	private ArrayList<Pic_list> list;

	public PicItemGroupBean() {
		super();
	}

	public PicItemGroupBean(String type_id, String type_name,
			String type_short_name, int num, ArrayList<Pic_list> list) {
		super();
		this.type_name = type_name;
		this.type_short_name = type_short_name;
		this.type_id = type_id;
		// num is stored independently of list, so nothing here keeps it equal to list.size().
		this.num = num;
		this.list = list;
	}

	public PicItemGroupBean(Parcel parcel) {
		this.type_id = parcel.readString();
		this.type_name = parcel.readString();
		this.type_short_name = parcel.readString();
		this.num = parcel.readInt();
		// Creating the list first gives readList a target to add into, so a rebuilt bean's list is
		// a non-null ArrayList.
		this.list = new ArrayList<Pic_list>();
		// Passing Pic_list's class loader lets readList restore the elements; they must be types a
		// Parcel can write, such as Parcelable or Serializable objects.
		parcel.readList(list, Pic_list.class.getClassLoader());

	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getType_short_name() {
		return type_short_name;
	}

	public void setType_short_name(String type_short_name) {
		this.type_short_name = type_short_name;
	}

	public ArrayList<Pic_list> getList() {
		return list;
	}

	public void setList(ArrayList<Pic_list> list) {
		this.list = list;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		parcel.writeString(type_id);
		parcel.writeString(type_name);
		parcel.writeString(type_short_name);
		parcel.writeInt(num);
		parcel.writeList(list);

	}

	public static final Parcelable.Creator<PicItemGroupBean> CREATOR = new Creator<PicItemGroupBean>() {

		@Override
		public PicItemGroupBean[] newArray(int size) {
			return new PicItemGroupBean[size];
		}

		@Override
		public PicItemGroupBean createFromParcel(Parcel source) {
			return new PicItemGroupBean(source);
		}
	};

}
