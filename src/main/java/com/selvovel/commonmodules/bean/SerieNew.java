/*
 * Holds one series row whose itemType picks between title, content and footer layouts, with price
 * text and two int flags alongside. Only seriesid, seriesname and pic cross a Parcel, written and
 * read in the same order; everything else comes back from a Parcel as null, zero or the
 * TYPE_CONTENT default.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SerieNew implements Parcelable{
	public String seriesid;        //车系id
	public String seriesname;      //车系级别名称
	public String pic;       //车系级别图片
	public String series_type;
	public String price_title;
	public String price;
	/**
	 * status and is_folding default to 0, since none of the constructors here assign them; only
	 * the setters do.
	 */
	public int    status;
	public int is_folding;  //是否收起



	//item的布局类型，默认为TYPE_CONTENT
	public int itemType = TYPE_CONTENT;

	public static final int TYPE_TITLE = 1;  //顶栏
	public static final int TYPE_CONTENT = 2; //item
	public static final int TYPE_FOOTER = 3; //底栏

	public String getSeries_type() {
		return series_type;
	}
	public void setSeries_type(String series_type) {
		this.series_type = series_type;
	}
	public int getItemType() {
		return itemType;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	public String getSeriesid() {
		return seriesid;
	}
	public void setSeriesid(String seriesid) {
		this.seriesid = seriesid;
	}
	public String getSeriesname() {
		return seriesname;
	}
	public void setSeriesname(String seriesname) {
		this.seriesname = seriesname;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getPrice_title() {
		return price_title;
	}
	public void setPrice_title(String price_title) {
		this.price_title = price_title;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

	public int getIs_folding() {
		return is_folding;
	}

	public void setIs_folding(int is_folding) {
		this.is_folding = is_folding;
	}
	/**
	 * There is no no-argument constructor, so every instance needs at least an id and a name, or a
	 * Parcel.
	 */
	public SerieNew(String seriesid, String seriesname){
		this.seriesid=seriesid;
		this.seriesname=seriesname;
		itemType = TYPE_CONTENT;
	}
	public SerieNew(String seriesid, String seriesname, int itemType){
		this.seriesid=seriesid;
		this.seriesname=seriesname;
		this.itemType = itemType;
	}
	public SerieNew(String seriesid, String seriesname, String pic, String price_title, String price,int itemType ){
		this.seriesid=seriesid;
		this.seriesname=seriesname;
		this.pic=pic;
		this.price_title = price_title;
		this.price = price;
		this.itemType = itemType;
	}

	/**
	 * Reads must follow the exact order of writeToParcel; adding a field means adding it to both
	 * methods at the same position.
	 */
	public SerieNew(Parcel in) {
		this.seriesid = in.readString();
		this.seriesname = in.readString();
		this.pic = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(seriesid);
		out.writeString(seriesname);
		out.writeString(pic);
	}

	/**
	 * Lets the Parcelable framework build instances through the Parcel constructor and allocate
	 * null-filled arrays.
	 */
	public static final Creator<SerieNew> CREATOR
			= new Creator<SerieNew>() {
		public SerieNew createFromParcel(Parcel in) {
			return new SerieNew(in);
		}

		public SerieNew[] newArray(int size) {
			return new SerieNew[size];
		}
	};
}
