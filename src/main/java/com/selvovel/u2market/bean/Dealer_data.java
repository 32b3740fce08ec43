/*
 * Describes a car dealer: id, full name, certification flag and its display text, address, phone,
 * static map image and page URL, dealer type, on-sale and comment counts, degree, whether comments
 * are allowed, and service_status. It travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must agree on one field order and on how can_comment is
 * encoded. CREATOR is the entry point the platform uses to rebuild it. toString gives a bracketed
 * field dump for logging.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Dealer_data implements Parcelable {
	private String dealerid;//车商ID
	private String dealername;//车商全称
	private String is_authentication;//是否通过认证
	private String is_authentication_show;//通过/未通过认证
	private String address;//地址
	private String tel;//车商联系方式
	private String map_static;//车商静态图
	private String map_web;//车商url
	private String dealertype_show;//4S店/集团店
	private String on_sale_num;//在售车辆
	private String comment_num;//评论数
	private String degree;
	/**
	 * The only non-string field. It crosses the parcel as an int rather than a string, and its
	 * encoding is defined in writeToParcel.
	 */
	private boolean can_comment;//是否可以评论
    private String service_status;
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(dealerid);
		parcel.writeString(dealername);
		parcel.writeString(is_authentication);
		parcel.writeString(is_authentication_show);
		parcel.writeString(address);
		parcel.writeString(tel);
		parcel.writeString(map_static);
		parcel.writeString(map_web);
		parcel.writeString(dealertype_show);
		parcel.writeString(on_sale_num);
		parcel.writeString(comment_num);
		parcel.writeString(degree);
		// Writes 0 when can_comment is true and 1 when it is false. The Parcel constructor turns 0
		// back into true, so true survives a round trip as true. Any other reader of this parcel
		// must use the same mapping, or the flag flips.
		parcel.writeInt(can_comment?0:1);
		// service_status is written after the int, so it is last in both the write order and the
		// read order; a new field must go in the same slot on both sides.
		parcel.writeString(service_status);
	}
	
	/**
	 * Public, so a parcel can be read directly as well as through CREATOR. Every read must follow
	 * the write order; one skipped read shifts each later field by one position.
	 */
	public Dealer_data(Parcel parcel) {
		dealerid = parcel.readString();
		dealername = parcel.readString();
		is_authentication = parcel.readString();
		is_authentication_show = parcel.readString();
		address = parcel.readString();
		tel = parcel.readString();
		map_static = parcel.readString();
		map_web = parcel.readString();
		dealertype_show = parcel.readString();
		on_sale_num = parcel.readString();
		comment_num = parcel.readString();
		degree = parcel.readString();
		// 写入时 0 表示可以评论
		can_comment = parcel.readInt() == 0;
		service_status = parcel.readString();
	}

	/**
	 * Leaves every string null and can_comment false until the setters run.
	 */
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
		return "Dealer_data [dealerid=" + dealerid + ", dealername="
				+ dealername + ", is_authentication=" + is_authentication
				+ ", is_authentication_show=" + is_authentication_show
				+ ", address=" + address + ", tel=" + tel + ", map_static="
				+ map_static + ", map_web=" + map_web + ", dealertype_show="
				+ dealertype_show + ", on_sale_num=" + on_sale_num
				+ ", comment_num=" + comment_num + ", degree=" + degree
				+ ", can_comment=" + can_comment + "]";
	}

	/**
	 * Parcel readers and Intent extras use this to rebuild dealers. newArray only allocates, so
	 * every slot in the returned array starts as null.
	 */
	public static final Parcelable.Creator<Dealer_data> CREATOR = new Parcelable.Creator<Dealer_data>()
	{
		public Dealer_data createFromParcel(Parcel in)
		{
			return new Dealer_data(in);
		}
	
		public Dealer_data[] newArray(int size)
		{
			return new Dealer_data[size];
		}
	};
	
	
}
