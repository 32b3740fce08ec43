/*
 * Models one entry of a series list that can also act as a list header, switched by itemType.
 * Besides plain accessors it passes through an Android Parcel: writeToParcel writes ten fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. itemType is not written, so an instance rebuilt from a Parcel always comes back with the
 * TYPE_CONTENT default from its initializer.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 二级页面车系实体
 */
public class Serie implements Parcelable{
	public String series_type;
	public String serieid;        //车系级别 id
	public String seriename;      //车系级别名称
	public String head_pic;       //车系级别图片
	public String counter;        //车系级别车款车系里面车源数量
	/**
	 * Starts as an empty list, but constructors that take a model list replace it with the
	 * caller's reference, which may be null.
	 */
	public List<ModelList> model = new ArrayList<ModelList>();
	/**
	 * Unlike model and displacement_list this has no initializer, so it stays null until a setter
	 * or the Parcel constructor fills it.
	 */
	public List<GearBox> gearbox_list;
	
	public List<String> displacement_list = new ArrayList<String>();
	//item的布局类型，默认为TYPE_CONTENT
	public int itemType = TYPE_CONTENT;
	public String selectState;	//选中状态
	public String scid; //车系级别id
	public static final int TYPE_TITLE = 1;  //顶栏
	public static final int TYPE_CONTENT = 2; //item
	
	public List<GearBox> getGearbox_list() {
		return gearbox_list; 
	}
	public String getSelectState() {
		return selectState;
	}
	public void setSelectState(String selectState) {
		this.selectState = selectState;
	}
	public void setGearbox_list(List<GearBox> gearbox_list) {
		this.gearbox_list = gearbox_list;
	}
	public List<String> getDisplacement_list() {
		return displacement_list;
	}
	public void setDisplacement_list(List<String> displacement_list) {
		this.displacement_list = displacement_list;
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
	public String getScid() {
		return scid;
	}
	public void setScid(String scid) {
		this.scid = scid;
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
	public String getSeries_type() {
		return series_type;
	}
	public void setSeries_type(String series_type) {
		this.series_type = series_type;
	}
	/**
	 * Leaves every string null, gearbox_list null, the two initialized lists empty and itemType at
	 * TYPE_CONTENT.
	 */
	public Serie(){
		
	}
	public Serie(String serieid, String seriename){
		this.serieid=serieid;
		this.seriename=seriename;
		itemType = TYPE_CONTENT;
	}
	public Serie(String serieid, String seriename, int itemType){
		this.serieid=serieid;
		this.seriename=seriename;
		this.itemType = itemType;
	}
	public Serie(String serieid, String seriename, String counter, int itemType){
		this.serieid=serieid;
		this.seriename=seriename;
		this.counter = counter;
		this.itemType = itemType;
	}
	
	/**
	 * Does not touch itemType, so it keeps the TYPE_CONTENT default from its initializer.
	 */
	public Serie(String serieid, String seriename, String counter, List<ModelList> model){
		this.serieid=serieid;
		this.seriename=seriename;
		this.counter = counter;
		this.model=model;
	}
	public Serie(String serieid, String seriename, String head_pic, String counter, List<ModelList> model, int itemType,String series_type ){
		this.serieid=serieid;
		this.seriename=seriename;
		this.head_pic=head_pic;
		this.counter = counter;
		this.model=model;
		this.itemType = itemType;
		this.series_type = series_type;
	}
	
	public Serie(String serieid, String seriename, String series_type ){
		this.serieid=serieid;
		this.seriename=seriename;
		this.series_type = series_type;
	}

	/**
	 * Field initializers run before this body, so model's empty list is replaced by the one
	 * createTypedArrayList builds; every read here must stay in the exact order of writeToParcel,
	 * or values land in the wrong fields.
	 */
	public Serie(Parcel in) {
		this.series_type= in.readString();
		this.serieid = in.readString();
		this.seriename = in.readString();
		this.head_pic = in.readString();
		this.counter = in.readString();
		this.model = in.createTypedArrayList(ModelList.CREATOR);
		// readList fills an existing list rather than returning one, so a fresh list is created
		// first, which leaves gearbox_list non-null after unparcelling.
		gearbox_list = new ArrayList<GearBox>();
		in.readList(gearbox_list,GearBox.class.getClassLoader());
		this.displacement_list = in.createStringArrayList();
		this.selectState = in.readString();
		this.scid = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(series_type);
		out.writeString(serieid);
		out.writeString(seriename);
		out.writeString(head_pic);
		out.writeString(counter);
		// Elements are written as typed Parcelables and recreated through ModelList.CREATOR on the
		// read side, so both ends must keep using the typed form.
		out.writeTypedList(model);
		// Written untyped with writeList and read back with readList using GearBox's class loader
		// to resolve the element classes.
		out.writeList(gearbox_list);
		out.writeStringList(displacement_list);
		out.writeString(selectState);
		out.writeString(scid);
	}

	/**
	 * Required by the Parcelable contract; newArray returns an array of nulls of the requested
	 * size.
	 */
	public static final Parcelable.Creator<Serie> CREATOR
			= new Parcelable.Creator<Serie>() {
		public Serie createFromParcel(Parcel in) {
			return new Serie(in);
		}

		public Serie[] newArray(int size) {
			return new Serie[size];
		}
	};
}
