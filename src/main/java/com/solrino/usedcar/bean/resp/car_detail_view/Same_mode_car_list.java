/*
 * Describes one car of the same model, with price, mortgage and status strings, and can be sent
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, and CREATOR is the hook the platform uses to call that
 * constructor.
 */
package com.solrino.usedcar.bean.resp.car_detail_view;

import android.os.Parcel;
import android.os.Parcelable;

public class Same_mode_car_list implements Parcelable {

	private String carid;
	private String mortgage;
	private String mortgage_price;
	private String carserie;
	private String carname;
	private String carnotime;
	private String carimg;
	private String price;
	private String status;
	private String status_show;
	private String carimg_src;

	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields one by one in a fixed order; a reader has no field names to go by, so the
	 * Parcel constructor must read in exactly this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(carid);
		dest.writeString(mortgage);
		dest.writeString(mortgage_price);
		dest.writeString(carserie);
		dest.writeString(carname);
		dest.writeString(carnotime);
		dest.writeString(carimg);
		dest.writeString(price);
		dest.writeString(status);
		dest.writeString(status_show);

	}

	/**
	 * The platform calls createFromParcel to rebuild an instance and newArray to allocate a typed
	 * array of the requested size, for example when an array of these is read back.
	 */
	public static final Parcelable.Creator<Same_mode_car_list> CREATOR = new Parcelable.Creator<Same_mode_car_list>() {

		@Override
		public Same_mode_car_list createFromParcel(Parcel source) {
			return new Same_mode_car_list(source);
		}

		@Override
		public Same_mode_car_list[] newArray(int size) {
			return new Same_mode_car_list[size];
		}
	};

	/**
	 * Reads in the order writeToParcel wrote; if two reads were swapped, for example carid and
	 * mortgage, each would silently receive the other's value, since both are plain strings.
	 */
	public Same_mode_car_list(Parcel source) {
		carid = source.readString();
		mortgage = source.readString();
		mortgage_price = source.readString();
		carserie = source.readString();
		carname = source.readString();
		carnotime = source.readString();
		carimg = source.readString();
		price = source.readString();
		status = source.readString();
		status_show = source.readString();
	}

	/**
	 * The no-argument form leaves every field null, for building an instance through the setters.
	 */
	public Same_mode_car_list() {
		super();
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getMortgage() {
		return mortgage;
	}

	public void setMortgage(String mortgage) {
		this.mortgage = mortgage;
	}

	public String getMortgage_price() {
		return mortgage_price;
	}

	public void setMortgage_price(String mortgage_price) {
		this.mortgage_price = mortgage_price;
	}

	public String getCarserie() {
		return carserie;
	}

	public void setCarserie(String carserie) {
		this.carserie = carserie;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getCarnotime() {
		return carnotime;
	}

	public void setCarnotime(String carnotime) {
		this.carnotime = carnotime;
	}

	public String getCarimg() {
		return carimg;
	}

	public void setCarimg(String carimg) {
		this.carimg = carimg;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_show() {
		return status_show;
	}

	public void setStatus_show(String status_show) {
		this.status_show = status_show;
	}

	public String getCarimg_src() {
		return carimg_src;
	}

	public void setCarimg_src(String carimg_src) {
		this.carimg_src = carimg_src;
	}

	@Override
	public String toString() {
		return "Same_mode_car_list [carid=" + carid + ", mortgage=" + mortgage + ", mortgage_price=" + mortgage_price
				+ ", carserie=" + carserie + ", carname=" + carname + ", carnotime=" + carnotime + ", carimg=" + carimg
				+ ", price=" + price + ", status=" + status + ", status_show=" + status_show + "]";
	}

}
