/*
 * Describes one car series: its id, name, head picture, counter text, and a list of ModelList
 * groups, plus an itemType that marks a title row (1) or a content row (2). The constructors fill
 * different subsets of fields, and fields left out keep their defaults: model stays an empty list
 * and itemType stays TYPE_CONTENT. As a Parcelable, it writes serieid, seriename, head_pic and
 * model in that order, and the Parcel constructor reads them back in the same order.
 */
package com.selvovel.dbm.model.entity.response.serie_view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系对象
 */
public class Serie implements Parcelable {
	public final static int TYPE_TITLE = 1;// 标题(车系)
	public final static int TYPE_CONTENT = 2;// 内容(车型)
	private String serieid;
	private String seriename;
	private String head_pic;
	private String counter;
	/**
	 * Constructors without an itemType argument keep this default, except the two-argument one,
	 * which sets the same value explicitly.
	 */
	public int itemType = TYPE_CONTENT;// 2表示车型内容 1 表示车系 标题
	/**
	 * Starts empty so that the Parcel constructor can read into it. Constructors taking a model
	 * list replace it with the caller's list as is.
	 */
	private List<ModelList> model = new ArrayList<ModelList>();

	public Serie() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; reordering either side
	 * would shift values into the wrong fields.
	 */
	public Serie(Parcel parcel) {
		serieid = parcel.readString();
		seriename = parcel.readString();
		head_pic = parcel.readString();
		parcel.readList(model, ModelList.class.getClassLoader());
	}

	/**
	 * For example, new Serie("12", "X") gives itemType 2, and counter and head_pic are null.
	 */
	public Serie(String serieid, String seriename) {
		super();
		this.serieid = serieid;
		this.seriename = seriename;
		this.itemType = TYPE_CONTENT;
	}

	public Serie(String serieid, String seriename, int itemType) {
		super();
		this.serieid = serieid;
		this.seriename = seriename;
		this.itemType = itemType;
	}

	public Serie(String serieid, String seriename, String counter, int itemType) {
		super();
		this.serieid = serieid;
		this.seriename = seriename;
		this.counter = counter;
		this.itemType = itemType;
	}

	public Serie(String serieid, String seriename, String head_pic, String counter, List<ModelList> model, int itemType) {
		super();
		this.serieid = serieid;
		this.seriename = seriename;
		this.head_pic = head_pic;
		this.counter = counter;
		this.model = model;
		this.itemType = itemType;
	}

	/**
	 * Sets no itemType, so it stays TYPE_CONTENT, and head_pic stays null.
	 */
	public Serie(String serieid, String seriename, String counter, List<ModelList> model) {
		super();
		this.serieid = serieid;
		this.seriename = seriename;
		this.counter = counter;
		this.model = model;
	}

	public List<ModelList> getModel() {
		return model;
	}

	public void setModel(List<ModelList> model) {
		this.model = model;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getCounter() {
		return counter;
	}

	public void setCounter(String counter) {
		this.counter = counter;
	}

	public String getSerieid() {
		return serieid;
	}

	public void setSerieid(String serieid) {
		this.serieid = serieid;
	}

	public String getSeriename() {
		return seriename;
	}

	public void setSeriename(String seriename) {
		this.seriename = seriename;
	}

	public String getHead_pic() {
		return head_pic;
	}

	public void setHead_pic(String head_pic) {
		this.head_pic = head_pic;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		arg0.writeString(serieid);
		arg0.writeString(seriename);
		arg0.writeString(head_pic);
		// The model list goes last; each ModelList in it is written through its own Parcelable
		// code.
		arg0.writeList(model);
	}

	public static final Parcelable.Creator<Serie> CREATOR = new Parcelable.Creator<Serie>() {
		public Serie[] newArray(int size) {
			return null;
		};

		public Serie createFromParcel(Parcel parcel) {
			return new Serie(parcel);
		}
	};
}
