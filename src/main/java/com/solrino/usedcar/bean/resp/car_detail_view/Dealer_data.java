/*
 * Carries one dealer's details for a car detail view: id, name, certification flag and text,
 * address, phone, map images, counts, rating and a comment permission. It lets Android pass these
 * between components as a Parcel. writeToParcel and the Parcel constructor form a pair that must
 * stay in lockstep: fields are written and read back in the same fixed order, with can_comment
 * encoded as an int between degree and service_status. CREATOR is the entry point Android uses to
 * rebuild instances.
 */
package com.solrino.usedcar.bean.resp.car_detail_view;

import android.os.Parcel;
import android.os.Parcelable;

public class Dealer_data implements Parcelable {

	/**
	 * createFromParcel hands the Parcel to the matching constructor; newArray returns an array of
	 * the requested size whose slots are all null.
	 */
	public static final Parcelable.Creator<Dealer_data> CREATOR = new Parcelable.Creator<Dealer_data>() {
		public Dealer_data createFromParcel(Parcel source) {
			return new Dealer_data(source);
		}

		public Dealer_data[] newArray(int size) {
			return new Dealer_data[size];
		}
	};

	// 商家ID
	private String dealerid;

	// 商家名称
	private String dealername;

	// 是否已认证
	private String is_authentication;

	// 是否已认证显示内容
	private String is_authentication_show;
	
	// 商家地址
	private String address;

	// 拨打电话
	private String tel;

	// 地图地址静态图
	private String map_static;

	// 地图地址
	private String map_web;

	// 商家类型
	private String dealertype_show;

	// 商家在售车源数量
	private String on_sale_num;

	// 评价数量
	private String comment_num;

	// 评分
	private String degree;

	// 是否有权限评论
	private boolean can_comment;

	/**
	 * Written and read last in the parcel, after the can_comment int.
	 */
	private String service_status;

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
		// Lists every field up to can_comment; service_status is not part of the output.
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
	 * Reads values in exactly the order writeToParcel writes them. Parcel data has no field names,
	 * so inserting, removing or reordering a field on only one side shifts every later read onto
	 * the wrong value.
	 */
	public Dealer_data(Parcel source) {
		dealerid = source.readString();
		dealername = source.readString();
		is_authentication = source.readString();
		is_authentication_show = source.readString();
		address = source.readString();
		tel = source.readString();
		map_static = source.readString();
		map_web = source.readString();
		dealertype_show = source.readString();
		on_sale_num = source.readString();
		comment_num = source.readString();
		degree = source.readString();
		// Mirrors the inverted encoding on the write side: 0 becomes true, and any other value,
		// including 1, becomes false.
		can_comment = source.readInt() == 0 ? true : false;
		service_status = source.readString();
	}
	
	/**
	 * Leaves every String null and can_comment false, for building an instance field by field
	 * through the setters.
	 */
	public Dealer_data() {
	}

	@Override
	public int describeContents() {
		// Zero means the parcelled data holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the contract the Parcel constructor depends on; a new field must be
		// added at the same position in both methods.
		dest.writeString(dealerid);
		dest.writeString(dealername);
		dest.writeString(is_authentication);
		dest.writeString(is_authentication_show);
		dest.writeString(address);
		dest.writeString(tel);
		dest.writeString(map_static);
		dest.writeString(map_web);
		dest.writeString(dealertype_show);
		dest.writeString(on_sale_num);
		dest.writeString(comment_num);
		dest.writeString(degree);
		// can_comment is stored as 0 for true, 1 for false
		dest.writeInt(can_comment ? 0 : 1);
		dest.writeString(service_status);

	}
}
