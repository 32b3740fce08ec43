/*
 * Describes one sort option with a name, a display text and its parameters, and crosses Parcel
 * boundaries in the order name, showText, param. The only constructor takes a Parcel, so instances
 * are created only by unparcelling.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * @explain  3级页面排序item的bean
 */
public class SortItemBean implements Parcelable{
	public String name; //服务器返回的json串里的名字，用来比较用户点击
	public String showText; //显示在popwindow里的text
	public HashMap<String, String> param;  //排序项对应的参数
	
	public SortItemBean(Parcel in){
		
		this.name = in.readString();
		this.showText = in.readString();
		// readHashMap uses String's class loader to rebuild the keys and values that writeMap
		// wrote.
		this.param = in.readHashMap(String.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(showText);
		out.writeMap(param);
	}
	public static final Parcelable.Creator<SortItemBean> CREATOR =
			      new Parcelable.Creator<SortItemBean>() {
			          public SortItemBean createFromParcel(Parcel in) {
			              return new SortItemBean(in);
			          }

			          public SortItemBean[] newArray(int size) {
			              return new SortItemBean[size];
			          }
			      };
}
