/*
 * Carries one dealer's listing details, all as strings except the can_comment flag, and makes them
 * Parcelable so the object can be passed between Android components. writeToParcel writes the
 * fourteen fields in declaration order, and the Parcel constructor, used by CREATOR, reads them in
 * the same order. Adding or moving a field means editing both in step. The no-argument constructor
 * leaves every string null and can_comment false, for callers that fill the object through
 * setters.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Dealer_data implements Parcelable {
	public String dealerid;
	public String dealername;
	public String is_authentication;
	public String is_authentication_show;
	public String address;
	public String tel;
	public String map_static;
	public String map_web;
	public String dealertype_show;
	/**
	 * Counts such as on_sale_num and comment_num are held as text, so callers must parse them
	 * before doing arithmetic.
	 */
	public String on_sale_num;
	public String comment_num;
	public String degree;
	public boolean can_comment;
	public String service_status;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.dealerid);
		dest.writeString(this.dealername);
		dest.writeString(this.is_authentication);
		dest.writeString(this.is_authentication_show);
		dest.writeString(this.address);
		dest.writeString(this.tel);
		dest.writeString(this.map_static);
		dest.writeString(this.map_web);
		dest.writeString(this.dealertype_show);
		dest.writeString(this.on_sale_num);
		dest.writeString(this.comment_num);
		dest.writeString(this.degree);
		// can_comment is stored inverted: 0 means true
		dest.writeInt(this.can_comment ? 0 : 1);
		// service_status is the last value in the parcel, after the int flag, so the reader must
		// consume the flag before this string.
		dest.writeString(this.service_status);
	}

	/**
	 * Mirrors writeToParcel field by field. A read out of order would shift every later value into
	 * the wrong field, with the int read in place of a string or the reverse.
	 */
	public Dealer_data(Parcel in) {
		this.dealerid = in.readString();
		this.dealername = in.readString();
		this.is_authentication = in.readString();
		this.is_authentication_show = in.readString();
		this.address = in.readString();
		this.tel = in.readString();
		this.map_static = in.readString();
		this.map_web = in.readString();
		this.dealertype_show = in.readString();
		this.on_sale_num = in.readString();
		this.comment_num = in.readString();
		this.degree = in.readString();
		// Matches the inverted write: 0 becomes true and any other int, normally 1, becomes false.
		// Reading with == 1 here would flip the flag.
		this.can_comment = in.readInt() == 0;
		this.service_status = in.readString();
	}

	/**
	 * CREATOR is the static field Android looks up to rebuild Dealer_data from a parcel.
	 * createFromParcel delegates to the Parcel constructor, and newArray only allocates a
	 * null-filled array.
	 */
	public static final Parcelable.Creator<Dealer_data> CREATOR = new Parcelable.Creator<Dealer_data>() {
		@Override
		public Dealer_data createFromParcel(Parcel source) {
			return new Dealer_data(source);
		}

		@Override
		public Dealer_data[] newArray(int size) {
			return new Dealer_data[size];
		}
	};

	public Dealer_data() {
		super();
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMap_static() {
		return map_static;
	}

	public void setMap_static(String map_static) {
		this.map_static = map_static;
	}

	public String getMap_web() {
		return map_web;
	}

	public void setMap_web(String map_web) {
		this.map_web = map_web;
	}

	public String getDealerid() {
		return dealerid;
	}

	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}

	public String getDealername() {
		return dealername;
	}

	public void setDealername(String dealername) {
		this.dealername = dealername;
	}

	public String getIs_authentication() {
		return is_authentication;
	}

	public void setIs_authentication(String is_authentication) {
		this.is_authentication = is_authentication;
	}

	public String getIs_authentication_show() {
		return is_authentication_show;
	}

	public void setIs_authentication_show(String is_authentication_show) {
		this.is_authentication_show = is_authentication_show;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDealertype_show() {
		return dealertype_show;
	}

	public void setDealertype_show(String dealertype_show) {
		this.dealertype_show = dealertype_show;
	}

	public String getOn_sale_num() {
		return on_sale_num;
	}

	public void setOn_sale_num(String on_sale_num) {
		this.on_sale_num = on_sale_num;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	/**
	 * Accessor named isCan_comment in the JavaBean boolean style; it returns the field as restored
	 * by the inverted parcel read.
	 */
	public boolean isCan_comment() {
		return can_comment;
	}

	public void setCan_comment(boolean can_comment) {
		this.can_comment = can_comment;
	}

	public String getService_status() {
		return service_status;
	}

	public void setService_status(String service_status) {
		this.service_status = service_status;
	}

	@Override
	public String toString() {
		return "Dealer_data [dealerid=" + dealerid + ", dealername=" + dealername + ", is_authentication="
				+ is_authentication + ", is_authentication_show=" + is_authentication_show + ", address=" + address
				+ ", tel=" + tel + ", map_static=" + map_static + ", map_web=" + map_web + ", dealertype_show="
				+ dealertype_show + ", on_sale_num=" + on_sale_num + ", comment_num=" + comment_num + ", degree="
				+ degree + ", can_comment=" + can_comment + "]";
	}

}
